package app.bridge2;

import java.util.Set;

public abstract class CastErrorCodes {
   public static final Set<String> ERROR_CODES = f9.h_2.a0(new String[]{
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
      "cast_local_restore_snapshot_missing"
   });
}
