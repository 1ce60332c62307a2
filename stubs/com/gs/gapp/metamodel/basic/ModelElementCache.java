/*
 * Stand-in for the base generator library (com.gs.gapp), which can't be had here.
 * The cache a generation group is made with; nothing in this plug-in reads it.
 */
package com.gs.gapp.metamodel.basic;

public class ModelElementCache {
}
