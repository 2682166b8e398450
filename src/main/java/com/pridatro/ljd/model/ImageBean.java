/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.pridatro.ljd.model;

public class ImageBean {

}
