/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.app.bean;

public class UserDetailDataBean {
}
