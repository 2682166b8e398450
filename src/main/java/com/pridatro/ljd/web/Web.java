/*
 * Empty class with no members or behavior of its own.
 */
package com.pridatro.ljd.web;

public class Web {
}
