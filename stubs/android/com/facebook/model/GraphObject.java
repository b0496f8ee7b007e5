package com.facebook.model;

/**
 * Stand-in for the Facebook SDK's Graph object: the properties of a Graph answer.
 */
public interface GraphObject {
	Object getProperty(String propertyName);
}
