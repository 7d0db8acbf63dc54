/*
 * Wraps a Vert.x SQL client tuple of positional values so Mutiny-style code can build and read
 * query parameters through one type. The only state is the final delegate, and every method
 * forwards to it. Static factories build a core tuple and wrap it, getters read a value by
 * position, and adders append a value and then return either this same wrapper or a newly built
 * wrapper around whatever the delegate returned. Hashing, equality and text all come from the
 * delegate, so two wrappers around equal delegates behave as equal.
 */
package io.vertx.mutiny.sqlclient;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;
import io.vertx.sqlclient.data.Numeric;

/**
 * Mutiny wrapper around a SQL client tuple of values.
 */
@MutinyGen(io.vertx.sqlclient.Tuple.class)
public class Tuple implements MutinyDelegate {

  /**
   * Exposes the core tuple's constant by the same reference, so callers can pass it through this
   * class without importing the core type.
   */
  public static final Object JSON_NULL = io.vertx.sqlclient.Tuple.JSON_NULL;

  /**
   * Converts in both directions between the core tuple and this wrapper: the lambda casts an
   * arbitrary object to the core tuple and wraps it, and getDelegate unwraps. A non-tuple object
   * fails at the cast with ClassCastException.
   */
  public static final TypeArg<Tuple> __TYPE_ARG = new TypeArg<>(    obj -> new Tuple((io.vertx.sqlclient.Tuple) obj),
    Tuple::getDelegate
  );

  /**
   * All reads, writes and comparisons go through this reference; it is final, so a wrapper never
   * switches tuples, and changes happen inside the delegate itself.
   */
  private final io.vertx.sqlclient.Tuple delegate;
  
  /**
   * The delegate is stored without a null check; a null here makes later calls such as size() or
   * hashCode() throw NullPointerException, which newInstance avoids by returning null instead.
   */
  public Tuple(io.vertx.sqlclient.Tuple delegate) {
    this.delegate = delegate;
  }

  /**
   * Leaves the delegate null, so any forwarding method called on such an instance throws
   * NullPointerException at its first dereference.
   */
  Tuple() {
    this.delegate = null;
  }

  /**
   * Casts the argument to the core tuple; a null passes the cast and is stored, while any other
   * type throws ClassCastException here.
   */
  public Tuple(Object delegate) {
    this.delegate = (io.vertx.sqlclient.Tuple)delegate;
  }


  /**
   * Returns the same core reference held by the wrapper; __TYPE_ARG and equals both depend on
   * this.
   */
  @Override
  public io.vertx.sqlclient.Tuple getDelegate() {
    return delegate;
  }

  /**
   * Create an empty tuple.
   * @return the tuple
   */
  public static Tuple tuple() {
     // Values are appended afterwards through the add methods on the returned wrapper.
     io.vertx.sqlclient.Tuple _result = io.vertx.sqlclient.Tuple.tuple();
    return new Tuple(_result);
  }

  /**
   * Create a tuple from the given {@code list}.
   * @param list the list
   * @return the tuple
   */
  public static <T> Tuple from(java.util.List<T> list) { 
    // from and wrap differ only in which core factory they call; this layer adds nothing beyond
    // wrapping the result.
    io.vertx.sqlclient.Tuple _result = io.vertx.sqlclient.Tuple.from(list);
    return new Tuple(_result);
  }

  /**
   * Create a tuple from the given {@code array}.
   * @param array the array
   * @return the tuple
   */
  public static Tuple from(Object[] array) { 
    io.vertx.sqlclient.Tuple _result = io.vertx.sqlclient.Tuple.from(array);
    return new Tuple(_result);
  }

  /**
   * Wrap a list into a {@code Tuple}.
   * @param list the list
   * @return the tuple
   */
  public static <T> Tuple wrap(java.util.List<T> list) { 
    // Builds through the core wrap factory rather than from; the wrapper treats both results the
    // same way.
    io.vertx.sqlclient.Tuple _result = io.vertx.sqlclient.Tuple.wrap(list);
    return new Tuple(_result);
  }

  /**
   * Wrap an array into a {@code Tuple}.
   * @param array the array
   * @return the tuple
   */
  public static Tuple wrap(Object[] array) { 
    io.vertx.sqlclient.Tuple _result = io.vertx.sqlclient.Tuple.wrap(array);
    return new Tuple(_result);
  }

  /**
   * Create a tuple of one element.
   * @return the tuple
   */
  public static Tuple of(Object elt1) { 
    // The fixed-arity of overloads stop at six values; longer sequences go through tuple(List) or
    // the from and wrap factories.
    io.vertx.sqlclient.Tuple _result = io.vertx.sqlclient.Tuple.of(elt1);
    return new Tuple(_result);
  }

  /**
   * Create a tuple of 2 elements.
   * @return the tuple
   */
  public static Tuple of(Object elt1, Object elt2) { 
    io.vertx.sqlclient.Tuple _result = io.vertx.sqlclient.Tuple.of(elt1, elt2);
    return new Tuple(_result);
  }

  /**
   * Create a tuple of 3 elements.
   * @return the tuple
   */
  public static Tuple of(Object elt1, Object elt2, Object elt3) { 
    io.vertx.sqlclient.Tuple _result = io.vertx.sqlclient.Tuple.of(elt1, elt2, elt3);
    return new Tuple(_result);
  }

  /**
   * Create a tuple of 4 elements.
   * @return the tuple
   */
  public static Tuple of(Object elt1, Object elt2, Object elt3, Object elt4) { 
    io.vertx.sqlclient.Tuple _result = io.vertx.sqlclient.Tuple.of(elt1, elt2, elt3, elt4);
    return new Tuple(_result);
  }

  /**
   * Create a tuple of 5 elements.
   * @return the tuple
   */
  public static Tuple of(Object elt1, Object elt2, Object elt3, Object elt4, Object elt5) { 
    io.vertx.sqlclient.Tuple _result = io.vertx.sqlclient.Tuple.of(elt1, elt2, elt3, elt4, elt5);
    return new Tuple(_result);
  }

  /**
   * Create a tuple of 6 elements.
   * @return the tuple
   */
  public static Tuple of(Object elt1, Object elt2, Object elt3, Object elt4, Object elt5, Object elt6) { 
    io.vertx.sqlclient.Tuple _result = io.vertx.sqlclient.Tuple.of(elt1, elt2, elt3, elt4, elt5, elt6);
    return new Tuple(_result);
  }

  /**
   * Create a tuple of N elements.
   * @param elements the elements
   * @return the tuple
   */
  public static Tuple tuple(java.util.List<Object> elements) { 
    // Takes a list of Object specifically, unlike the generic from and wrap overloads.
    io.vertx.sqlclient.Tuple _result = io.vertx.sqlclient.Tuple.tuple(elements);
    return new Tuple(_result);
  }

  /**
   * Getters pass the position straight to the delegate, so range checks and type conversion happen
   * there, and results come back as plain Java, JSON or core Vert.x types without Mutiny wrapping.
   */
  public Object getValue(int pos) { 
    return getDelegate().getValue(pos);
  }

  public Boolean getBoolean(int pos) { 
    return getDelegate().getBoolean(pos);
  }

  public Byte getByte(int pos) { 
    return getDelegate().getByte(pos);
  }

  public Short getShort(int pos) { 
    return getDelegate().getShort(pos);
  }

  public Integer getInteger(int pos) { 
    return getDelegate().getInteger(pos);
  }

  public Long getLong(int pos) { 
    return getDelegate().getLong(pos);
  }

  public Float getFloat(int pos) { 
    return getDelegate().getFloat(pos);
  }

  public Double getDouble(int pos) { 
    return getDelegate().getDouble(pos);
  }

  /**
   * The Numeric value is returned exactly as the delegate gives it.
   */
  public Numeric getNumeric(int pos) { 
    return getDelegate().getNumeric(pos);
  }

  public String getString(int pos) { 
    return getDelegate().getString(pos);
  }

  public JsonObject getJsonObject(int pos) { 
    return getDelegate().getJsonObject(pos);
  }

  public JsonArray getJsonArray(int pos) { 
    return getDelegate().getJsonArray(pos);
  }

  public Object getJson(int pos) { 
    return getDelegate().getJson(pos);
  }

  public java.time.temporal.Temporal getTemporal(int pos) { 
    return getDelegate().getTemporal(pos);
  }

  public java.time.LocalDate getLocalDate(int pos) { 
    return getDelegate().getLocalDate(pos);
  }

  public java.time.LocalTime getLocalTime(int pos) { 
    return getDelegate().getLocalTime(pos);
  }

  public java.time.LocalDateTime getLocalDateTime(int pos) { 
    return getDelegate().getLocalDateTime(pos);
  }

  public java.time.OffsetTime getOffsetTime(int pos) { 
    return getDelegate().getOffsetTime(pos);
  }

  public java.time.OffsetDateTime getOffsetDateTime(int pos) { 
    return getDelegate().getOffsetDateTime(pos);
  }

  /**
   * Returns the core Vert.x Buffer type, matching the type accepted by addBuffer.
   */
  public Buffer getBuffer(int pos) { 
    return getDelegate().getBuffer(pos);
  }

  public java.util.UUID getUUID(int pos) { 
    return getDelegate().getUUID(pos);
  }

  public java.math.BigDecimal getBigDecimal(int pos) { 
    return getDelegate().getBigDecimal(pos);
  }

  /**
   * Array getters follow the same pass-through pattern, returning the delegate's array for that
   * position.
   */
  public Boolean[] getArrayOfBooleans(int pos) { 
    return getDelegate().getArrayOfBooleans(pos);
  }

  public Byte[] getArrayOfBytes(int pos) { 
    return getDelegate().getArrayOfBytes(pos);
  }

  public Short[] getArrayOfShorts(int pos) { 
    return getDelegate().getArrayOfShorts(pos);
  }

  public Integer[] getArrayOfIntegers(int pos) { 
    return getDelegate().getArrayOfIntegers(pos);
  }

  public Long[] getArrayOfLongs(int pos) { 
    return getDelegate().getArrayOfLongs(pos);
  }

  public Float[] getArrayOfFloats(int pos) { 
    return getDelegate().getArrayOfFloats(pos);
  }

  public Double[] getArrayOfDoubles(int pos) { 
    return getDelegate().getArrayOfDoubles(pos);
  }

  public Numeric[] getArrayOfNumerics(int pos) { 
    return getDelegate().getArrayOfNumerics(pos);
  }

  public String[] getArrayOfStrings(int pos) { 
    return getDelegate().getArrayOfStrings(pos);
  }

  public JsonObject[] getArrayOfJsonObjects(int pos) { 
    return getDelegate().getArrayOfJsonObjects(pos);
  }

  public JsonArray[] getArrayOfJsonArrays(int pos) { 
    return getDelegate().getArrayOfJsonArrays(pos);
  }

  public Object[] getArrayOfJsons(int pos) { 
    return getDelegate().getArrayOfJsons(pos);
  }

  public java.time.temporal.Temporal[] getArrayOfTemporals(int pos) { 
    return getDelegate().getArrayOfTemporals(pos);
  }

  public java.time.LocalDate[] getArrayOfLocalDates(int pos) { 
    return getDelegate().getArrayOfLocalDates(pos);
  }

  public java.time.LocalTime[] getArrayOfLocalTimes(int pos) { 
    return getDelegate().getArrayOfLocalTimes(pos);
  }

  public java.time.LocalDateTime[] getArrayOfLocalDateTimes(int pos) { 
    return getDelegate().getArrayOfLocalDateTimes(pos);
  }

  public java.time.OffsetTime[] getArrayOfOffsetTimes(int pos) { 
    return getDelegate().getArrayOfOffsetTimes(pos);
  }

  public java.time.OffsetDateTime[] getArrayOfOffsetDateTimes(int pos) { 
    return getDelegate().getArrayOfOffsetDateTimes(pos);
  }

  public java.util.UUID[] getArrayOfUUIDs(int pos) { 
    return getDelegate().getArrayOfUUIDs(pos);
  }

  public java.math.BigDecimal[] getArrayOfBigDecimals(int pos) { 
    return getDelegate().getArrayOfBigDecimals(pos);
  }

  /**
   * Appends through the delegate and returns this wrapper, so a chain such as
   * Tuple.of(1).addValue("x").addString("y") stays on one wrapper instance.
   */
  public Tuple addValue(Object value) { 
    this.getDelegate().addValue(value);
    return this;
  }

  /**
   * Same return-this pattern as addValue; it holds for every adder down through addJsonArray and
   * again for addBuffer.
   */
  public Tuple addBoolean(Boolean value) { 
    this.getDelegate().addBoolean(value);
    return this;
  }

  public Tuple addShort(Short value) { 
    this.getDelegate().addShort(value);
    return this;
  }

  public Tuple addInteger(Integer value) { 
    this.getDelegate().addInteger(value);
    return this;
  }

  public Tuple addLong(Long value) { 
    this.getDelegate().addLong(value);
    return this;
  }

  public Tuple addFloat(Float value) { 
    this.getDelegate().addFloat(value);
    return this;
  }

  public Tuple addDouble(Double value) { 
    this.getDelegate().addDouble(value);
    return this;
  }

  public Tuple addString(String value) { 
    this.getDelegate().addString(value);
    return this;
  }

  public Tuple addJsonObject(JsonObject value) { 
    this.getDelegate().addJsonObject(value);
    return this;
  }

  public Tuple addJsonArray(JsonArray value) { 
    this.getDelegate().addJsonArray(value);
    return this;
  }

  /**
   * Unlike addString, this builds a new wrapper around the delegate's return value, so
   * t.addTemporal(v) == t is always false; use the returned Tuple for chaining, or compare with
   * equals, which compares delegates.
   */
  public Tuple addTemporal(java.time.temporal.Temporal value) { 
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addTemporal(value);
    return new Tuple(_result);
  }

  /**
   * Date and time adders use the new-wrapper pattern described on addTemporal.
   */
  public Tuple addLocalDate(java.time.LocalDate value) { 
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addLocalDate(value);
    return new Tuple(_result);
  }

  public Tuple addLocalTime(java.time.LocalTime value) { 
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addLocalTime(value);
    return new Tuple(_result);
  }

  public Tuple addLocalDateTime(java.time.LocalDateTime value) { 
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addLocalDateTime(value);
    return new Tuple(_result);
  }

  public Tuple addOffsetTime(java.time.OffsetTime value) { 
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addOffsetTime(value);
    return new Tuple(_result);
  }

  public Tuple addOffsetDateTime(java.time.OffsetDateTime value) { 
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addOffsetDateTime(value);
    return new Tuple(_result);
  }

  /**
   * Returns this wrapper, like the scalar adders above, rather than building a new one as its
   * neighbours do.
   */
  public Tuple addBuffer(Buffer value) { 
    this.getDelegate().addBuffer(value);
    return this;
  }

  /**
   * Builds a new wrapper around the delegate's result; see addTemporal on identity.
   */
  public Tuple addUUID(java.util.UUID value) { 
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addUUID(value);
    return new Tuple(_result);
  }

  public Tuple addBigDecimal(java.math.BigDecimal value) { 
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addBigDecimal(value);
    return new Tuple(_result);
  }

  /**
   * Every array adder from here down builds a new wrapper around the delegate's returned tuple
   * instead of returning this.
   */
  public Tuple addArrayOfBoolean(Boolean[] value) { 
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addArrayOfBoolean(value);
    return new Tuple(_result);
  }

  public Tuple addArrayOfShort(Short[] value) { 
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addArrayOfShort(value);
    return new Tuple(_result);
  }

  public Tuple addArrayOfInteger(Integer[] value) { 
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addArrayOfInteger(value);
    return new Tuple(_result);
  }

  public Tuple addArrayOfLong(Long[] value) { 
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addArrayOfLong(value);
    return new Tuple(_result);
  }

  public Tuple addArrayOfFloat(Float[] value) { 
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addArrayOfFloat(value);
    return new Tuple(_result);
  }

  public Tuple addArrayOfDouble(Double[] value) { 
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addArrayOfDouble(value);
    return new Tuple(_result);
  }

  public Tuple addArrayOfString(String[] value) { 
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addArrayOfString(value);
    return new Tuple(_result);
  }

  public Tuple addArrayOfJsonObject(JsonObject[] value) { 
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addArrayOfJsonObject(value);
    return new Tuple(_result);
  }

  public Tuple addArrayOfJsonArray(JsonArray[] value) { 
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addArrayOfJsonArray(value);
    return new Tuple(_result);
  }

  public Tuple addArrayOfTemporal(java.time.temporal.Temporal[] value) { 
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addArrayOfTemporal(value);
    return new Tuple(_result);
  }

  public Tuple addArrayOfLocalDate(java.time.LocalDate[] value) { 
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addArrayOfLocalDate(value);
    return new Tuple(_result);
  }

  public Tuple addArrayOfLocalTime(java.time.LocalTime[] value) { 
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addArrayOfLocalTime(value);
    return new Tuple(_result);
  }

  public Tuple addArrayOfLocalDateTime(java.time.LocalDateTime[] value) { 
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addArrayOfLocalDateTime(value);
    return new Tuple(_result);
  }

  public Tuple addArrayOfOffsetTime(java.time.OffsetTime[] value) { 
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addArrayOfOffsetTime(value);
    return new Tuple(_result);
  }

  public Tuple addArrayOfOffsetDateTime(java.time.OffsetDateTime[] value) { 
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addArrayOfOffsetDateTime(value);
    return new Tuple(_result);
  }

  public Tuple addArrayOfUUID(java.util.UUID[] value) { 
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addArrayOfUUID(value);
    return new Tuple(_result);
  }

  public Tuple addArrayOfBigDecimal(java.math.BigDecimal[] value) { 
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addArrayOfBigDecimal(value);
    return new Tuple(_result);
  }

  /**
   * Typed read by class; the delegate decides how the stored value is converted and what happens
   * when it does not match the requested type.
   */
  public <T>T get(java.lang.Class<T> type, int pos) { 
    return getDelegate().get(type, pos);
  }

  /**
   * Reports the delegate's current count, so values appended through this wrapper's return-this
   * adders show up here.
   */
  public int size() { 
    return this.getDelegate().size();
  }

  /**
   * Empties the delegate in place; another wrapper built around the same core tuple, for example
   * newInstance(t.getDelegate()), sees the same empty contents.
   */
  public void clear() { 
    this.getDelegate().clear();
  }

  /**
   * Forwards to the delegate's own deepToString, kept separate from toString below, which forwards
   * to the delegate's plain toString.
   */
  public String deepToString() { 
    return this.getDelegate().deepToString();
  }

  /**
   * Null-safe factory: a null argument yields null rather than a wrapper whose delegate is null.
   */
  public static Tuple newInstance(io.vertx.sqlclient.Tuple arg) {
    return arg != null ? new Tuple(arg) : null;
  }

  /**
   * Uses the same delegate that equals compares, which keeps hashing consistent with equality.
   */
  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Requires the exact same runtime class, so a subclass instance never equals a plain Tuple
    // even when both wrap the same delegate.
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    Tuple that = (Tuple) obj;
    // Equality is the delegate's: newInstance(t.getDelegate()).equals(t) is true because both
    // wrappers hold the same core reference.
    return delegate.equals(that.getDelegate());
  }

  @Override
  public String toString() {
    // Shows the delegate's text, so the wrapper prints like the core tuple it holds.
    return delegate.toString();
  }
}
