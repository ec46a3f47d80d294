/*
 * Holds one process-wide Dagger ObjectGraph in static state and injects objects from it.
 * buildDependencies must run before inject or getOG, because it builds the graph from the current
 * module list and then injects the application. The two-argument form replaces the module list
 * first.
 */
package com.instacart.instashopper.v2.util;

import com.instacart.instashopper.v2.ISApplication;

import dagger.ObjectGraph;

import java.util.ArrayList;
import java.util.List;

public class ISDaggerUtil {
  private static ObjectGraph sObjectGraph;
  private static List<Object> sModules = new ArrayList<>();

  private ISDaggerUtil() {
  }

  public static void inject(Object obj) {
    // sObjectGraph stays null until buildGraph has run, so calling this earlier throws
    // NullPointerException.
    sObjectGraph.inject(obj);
  }

  public static void buildDependencies(ISApplication app, List<Object> modules) {
    setModules(modules);
    buildDependencies(app);
  }

  public static void buildDependencies(ISApplication app) {
    buildGraph();
    inject(app);
  }

  public static void setModules(List<Object> modules) {
    sModules = modules;
  }

  public static ObjectGraph getOG() {
    return sObjectGraph;
  }

  private static void buildGraph() {
    sObjectGraph = ObjectGraph.create(sModules.toArray());
  }
}
