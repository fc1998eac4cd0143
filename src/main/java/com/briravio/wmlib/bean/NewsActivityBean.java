package com.briravio.wmlib.bean;

/**
 * One page of the activity news list: the same newslist as a home tab's page.
 */
public class NewsActivityBean extends TableBean {
}
