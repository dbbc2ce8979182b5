/*
 * Keeps the fixed set of error-code strings the bridge knows, plus static JSON-reading and closing
 * helpers. The two numeric readers share one path: getOptIntNullable narrows whatever
 * getOptLongNullable finds.
 */
package app.bridge2;

import java.util.Set;
import kotlin.collections.SetsKt;

public abstract class CastErrorCodes {
   public static final Set<String> ERROR_CODES = SetsKt.setOf(new String[]{
      "cast_stale_command",
      "cast_device_id_missing",
      "cast_device_not_found",
      "cast_device_not_connected",
      "cast_service_not_ready",
      "cast_url_missing",
      "cast_url_requires_resolution",
      "cast_target_operation_id_missing",
      "cast_target_key_missing",
      "cast_restore_target_requires_resolution",
      "cast_restore_target_url_missing",
      "cast_restore_target_mismatch",
      "cast_local_restore_snapshot_missing",
      "cast_command_id_conflict",
      "cast_position_missing",
      "invalid_browser_url",
      "external_browser_unavailable",
      "unsupported_native_action",
      "native_dlna_contract_version_unsupported",
      "native_dlna_missing_field",
      "native_dlna_invalid_field",
      "native_player_not_ready",
      "native_player_not_open",
      "native_player_host_detached",
      "native_player_host_destroyed",
      "native_player_payload_missing",
      "native_player_url_missing",
      "native_player_presentation_invalid",
      "native_player_resolved_playback_missing",
      "native_player_resolved_playback_incomplete",
      "native_player_resolved_url_missing",
      "native_picture_in_picture_unavailable",
      "native_episode_not_found",
      "native_line_not_found",
      "native_playback_protocol_invalid",
      "native_playback_operation_id_missing",
      "native_playback_command_id_missing",
      "native_playback_operation_mismatch",
      "native_playback_action_mismatch",
      "native_playback_action_unsupported",
      "download_id_missing",
      "download_not_found",
      "download_not_completed",
      "download_url_missing",
      "download_url_invalid",
      "download_url_scheme_invalid",
      "download_batch_items_missing",
      "download_batch_size_invalid",
      "download_storage_insufficient"
   });

   /** The first of the keys whose trimmed string is not empty, else null. */
   public static String getOptNonEmptyString(org.json.JSONObject json, String... keys) {
      return app.lantano.NativeJsonHelpers.optFirstNonEmptyString(json, keys);
   }

   /** The first of the keys that holds a number (or a numeric string), as an int; else null. */
   public static Integer getOptIntNullable(org.json.JSONObject json, String... keys) {
      // intValue keeps only the low 32 bits, so 4294967297 becomes 1 and 2147483648 becomes
      // -2147483648.
      Long value = getOptLongNullable(json, keys);
      return value != null ? Integer.valueOf(value.intValue()) : null;
   }

   /** The first of the keys that holds a number (or a numeric string), as a long; else null. */
   public static Long getOptLongNullable(org.json.JSONObject json, String... keys) {
      // Keys are tried in order, and the first usable one wins. Missing keys, JSONObject.NULL,
      // booleans and nested objects fall through to the next key. Numbers are truncated toward
      // zero, so 3.9 gives 3.
      for (String key : keys) {
         Object value = json.opt(key);
         if (value instanceof Number) {
            return ((Number) value).longValue();
         }
         if (value instanceof String) {
            try {
               // Strings go through double parsing, so "12.7" gives 12 and "1e3" gives 1000. A
               // string that cannot be parsed moves on to the next key, and values beyond the long
               // range clamp to Long.MAX_VALUE or Long.MIN_VALUE.
               return (long) Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException ignored) {
            }
         }
      }
      return null;
   }

   /** Kotlin's closeFinally: closes, keeping a close failure beside the first one. */
   public static void closeFinally(java.io.Closeable closeable, Throwable cause) throws java.io.IOException {
      // A null closeable is a no-op. Without a prior cause, an IOException from close propagates
      // as is; with one, the closeable and cause are handed to com.bumptech.glide.c_2.h.
      if (closeable == null) {
         return;
      }
      if (cause == null) {
         closeable.close();
      } else {
         com.bumptech.glide.c_2.h(closeable, cause);
      }
   }
}
