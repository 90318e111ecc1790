/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.app.bean;

public class LiveGiftBean {
}
