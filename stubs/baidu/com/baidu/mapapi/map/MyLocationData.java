// Stand-in for the Baidu map SDK's MyLocationData: the user's position shown on a map.
package com.baidu.mapapi.map;

public class MyLocationData {
    MyLocationData() {
    }

    public static class Builder {
        public Builder latitude(double latitude) {
            return this;
        }

        public Builder longitude(double longitude) {
            return this;
        }

        public Builder accuracy(float accuracy) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
