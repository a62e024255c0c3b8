package com.zallalio.ayb.bean;

import java.io.Serializable;

/**
 * 阿姨评价
 */
public class WorkerEvaluate implements Serializable {
    private static final long serialVersionUID = 1L;
}
