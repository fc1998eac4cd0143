package com.briravio.wmlib.bean;

/**
 * The volunteer-service tab titles; the same shape as TitleBeanResp, so VSTableBean.ContentBean
 * is TitleBeanResp.ContentBean.
 */
public class VSTableBean extends TitleBeanResp {
}
