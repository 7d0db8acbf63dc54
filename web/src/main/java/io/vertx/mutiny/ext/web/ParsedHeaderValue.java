/*
 * Declares, without implementing, the queries on one parsed header value. Every method returns a
 * plain value rather than a Mutiny type, and isMatchedBy takes another wrapper, not the core type.
 */
package io.vertx.mutiny.ext.web;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;

import java.util.Map;

/**
 * Mutiny wrapper around {@link io.vertx.ext.web.ParsedHeaderValue}, one value of a parsed HTTP header with its
 * parameters and weight.
 */
@MutinyGen(io.vertx.ext.web.ParsedHeaderValue.class)
public interface ParsedHeaderValue extends MutinyDelegate {

  @Override
  io.vertx.ext.web.ParsedHeaderValue getDelegate();

  String rawValue();

  String value();

  float weight();

  String parameter(String key);

  Map<String, String> parameters();

  boolean isPermitted();

  boolean isMatchedBy(ParsedHeaderValue matchTry);

  int weightedOrder();
}
