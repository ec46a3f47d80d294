/*
 * Helpers that bridge Realm query results into RxJava 2 streams and that reshape server JSON into
 * Realm's field naming. flowableFrom wraps RealmResults in a Flowable that emits the current
 * results at once and again on each Realm change, and toListWhenReady turns that stream into plain
 * lists once the query has loaded. convertServerJsonToRealmJsonFormat parses the JSON and writes
 * it back pretty-printed, with each object key rewritten to an m-prefixed camel-case name.
 */
package com.instacart.instashopper.v2.api;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.module.SimpleModule;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ISRealmUtils {
  public static <T extends RealmModel> Flowable<RealmResults<T>> flowableFrom(RealmResults<T> data) {
    // LATEST keeps only the newest undelivered result when the subscriber is slow, which fits
    // results that each reflect the whole current query.
    return Flowable.create(new AsRx2Observable<>(data), BackpressureStrategy.LATEST);
  }

  public static <T extends RealmModel> FlowableTransformer<RealmResults<T>, List<T>> toListWhenReady() {
    // Async queries can emit before they load; those emissions are dropped so subscribers never
    // get a not-yet-loaded list.
    return flowable -> flowable.filter(RealmResults::isLoaded).map(ISRealmUtils::toList);
  }

  public static <T extends RealmModel> List<T> toList(RealmResults<T> data) {
    // Copies the elements in order into a new ArrayList, so the returned list itself does not
    // change when the results update.
    List<T> list = new ArrayList<>();
    list.addAll(data);
    return list;
  }

  public static String getColumnKeyForQuery(String tableName, String query) {
    // Example: ("orders", "status") gives "orders.status"; Locale.US keeps the formatting
    // independent of the device locale.
    return String.format(Locale.US, "%s.%s", tableName, query);
  }

  public static class AsRx2Observable<T extends RealmModel> implements FlowableOnSubscribe<RealmResults<T>> {
    private final RealmResults<T> realmResults;

    private AsRx2Observable(RealmResults<T> realmResults) {this.realmResults = realmResults;}

    @Override public void subscribe(final FlowableEmitter<RealmResults<T>> subscriber) throws Exception {
      // Emits the current results first so a subscriber does not have to wait for a change.
      subscriber.onNext(realmResults);
      final RealmChangeListener<RealmResults<T>> listener = subscriber::onNext;
      realmResults.addChangeListener(listener);
      // Cancelling the subscription removes the same listener instance, so no further emissions
      // reach a disposed emitter.
      subscriber.setCancellable(() -> realmResults.removeChangeListener(listener));
    }
  }

  public static String convertServerJsonToRealmJsonFormat(String jsonInServerFormat) throws IOException {
    SimpleModule module = new SimpleModule();
    JsonSerializer<String> serializer = new JavaFieldNameSerializer();
    // A key serializer touches only object keys; string values and nested structure are written
    // back unchanged.
    module.addKeySerializer(String.class, serializer);
    ObjectMapper objectMapper = new ObjectMapper();
    objectMapper.registerModule(module);
    // ALWAYS keeps keys whose value is null in the output.
    objectMapper.setSerializationInclusion(JsonInclude.Include.ALWAYS);
    Object parsedJson = objectMapper.readValue(jsonInServerFormat, new TypeReference<Object>() {});
    return objectMapper.writerWithDefaultPrettyPrinter().writeValueAsString(parsedJson);
  }

  private static class JavaFieldNameSerializer extends JsonSerializer<String> {
    @Override public void serialize(String s, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
      // Example: "order_id" becomes "mOrderId", "_id" becomes "mId", and an empty key becomes just
      // "m".
      final String newKey = "m" + toJavaName(s);
      jsonGenerator.writeFieldName(newKey);
    }

    private String toJavaName(String nonJavaName) {
      final StringBuilder nameBuilder = new StringBuilder();

      boolean capitalizeNextChar = true;
      boolean first = true;

      for (int i = 0; i < nonJavaName.length(); i++) {
        final char c = nonJavaName.charAt(i);
        // Non-alphanumeric characters are dropped; after a kept character they make the next kept
        // one uppercase.
        if (!Character.isLetterOrDigit(c)) {
          if (!first) {
            capitalizeNextChar = true;
          }
        } else {
          // A character is uppercased if it starts the name, follows a separator, or is already
          // uppercase, so "userID" gives "UserID"; all others are lowercased.
          if (capitalizeNextChar || Character.isUpperCase(c)) {
            capitalizeNextChar = true;
          } else {
            capitalizeNextChar = false;
          }

          nameBuilder.append(capitalizeNextChar ? Character.toUpperCase(c) : Character.toLowerCase(c));

          // Reset so each separator capitalizes only one following character.
          capitalizeNextChar = false;
          first = false;
        }
      }

      return nameBuilder.toString();
    }
  }
}
