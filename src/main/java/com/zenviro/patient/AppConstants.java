/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.zenviro.patient;

public final class AppConstants {
}
