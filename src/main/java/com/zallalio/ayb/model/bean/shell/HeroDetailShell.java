/*
 * Holds a HeroDto plus a list of resource entries. Each entry holds a date, an id and a list of
 * schedule slots, and each slot holds an hour and an isFree flag. Unlike the outer public fields,
 * the nested types keep private fields behind plain getters and setters.
 */
package com.zallalio.ayb.model.bean.shell;

import com.zallalio.ayb.model.bean.dto.HeroDto;

import java.io.Serializable;
import java.util.List;

public class HeroDetailShell extends BaseShell{
    public HeroDto hero;
    public List<ResourcesEntity> resources;

    /**
     * Getters hand back the stored references as they are; getSchedule returns the list itself, so
     * changes made through it reach this entry.
     */
    public static class ResourcesEntity implements Serializable{
        private String date;
        private List<ScheduleEntity> schedule;
        private String id;

        public void setDate(String date) {
            this.date = date;
        }
        public void setSchedule(List<ScheduleEntity> schedule) {
            this.schedule = schedule;
        }
        public void setId(String id) {
            this.id = id;
        }

        public String getDate() {
            return date;
        }

        public List<ScheduleEntity> getSchedule() {
            return schedule;
        }

        public String getId() {
            return id;
        }

        /**
         * One schedule slot within a ResourcesEntity date.
         */
        public static class ScheduleEntity implements Serializable{
            private String hour;
            /**
             * An int flag rather than a boolean, so any value other than 0 or 1 passes through
             * unchecked.
             */
            private int isFree;

            public void setHour(String hour) {
                this.hour = hour;
            }
            public void setIsFree(int isFree) {
                this.isFree = isFree;
            }

            public String getHour() {
                return hour;
            }

            public int getIsFree() {
                return isFree;
            }
        }
    }
}
