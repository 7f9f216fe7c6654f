/*
 * An empty model with no fields or methods.
 */
package com.ixvarix.titaidashi.model;

public class CourseBuyModel {
}
