/*
 * Empty common supertype of the model classes; it declares no members.
 */
package com.kx.database.models;

public class BaseModel {
}
