/*
 * Stand-in for the base generator library (com.gs.gapp), which can't be had here.
 */
package com.gs.gapp.metamodel.basic;

public interface ModelElementI {

	String getName();
}
