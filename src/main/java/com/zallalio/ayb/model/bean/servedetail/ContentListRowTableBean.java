/*
 * One table row of a service detail block: tableRow lists the cells, and each TableRowBean holds a
 * title and routing data.
 */
package com.zallalio.ayb.model.bean.servedetail;

import com.zallalio.ayb.model.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务详情页-表格行Model
 */

public class ContentListRowTableBean extends BaseBean implements Serializable{

    public List<TableRowBean> tableRow;

    public static class TableRowBean implements Serializable{
        public String title;
        public String routerData;
    }

}
