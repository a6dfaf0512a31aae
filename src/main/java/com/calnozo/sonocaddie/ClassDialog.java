/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.calnozo.sonocaddie;

public class ClassDialog {
}
