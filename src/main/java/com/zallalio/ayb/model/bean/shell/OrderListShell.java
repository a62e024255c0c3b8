/*
 * Holds user orders and a boxed Integer row count, which may be null.
 */
package com.zallalio.ayb.model.bean.shell;

import com.zallalio.ayb.model.bean.dto.UserOrderDto;

import java.util.ArrayList;

public class OrderListShell extends BaseShell {
    public Integer totalrows;
    public ArrayList<UserOrderDto> datas;
}
