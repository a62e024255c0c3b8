package com.zallalio.ayb.bean;

import java.io.Serializable;

/**
 * 服务项目分组
 */
public class Projects implements Serializable {
    private static final long serialVersionUID = 1L;
}
