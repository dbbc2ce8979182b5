/*
 * Runs one of three deferred jobs picked by kind, reading the four Object fields differently for
 * each. Kind 0 writes a copy of a JSON payload to the native playback cache and prewarms the
 * player. Kind 1 forwards the fields to an EventSink as an event, and every other kind forwards
 * them as a response.
 */
package app.player;


import org.json.JSONObject;

public final class BackgroundTask implements java.lang.Runnable {
public final  int kind   ;
public final  java.lang.Object payload   ;
public final  java.lang.Object context   ;
public final  long generation   ;
public final  java.lang.Object key   ;
 public BackgroundTask(java.lang.Object payload,java.lang.Object context,long generation,java.lang.Object key,int kind){
this.kind = kind;
this.payload = payload;
this.context = context;
this.generation = generation;
this.key = key;
 }
@Override
public final void run(){
switch (this.kind) {
case 0:
// The payload is cloned through toString, so the cache and the prewarm both see a snapshot. The
// token is stored only if generation and key still match the session's last open, so a stale task
// cannot publish it. Expiry is now plus 120000 ms, which is two minutes. Failures are caught and
// not rethrown.
final JSONObject payload=(org.json.JSONObject) this.payload;final android.content.Context c=(android.content.Context) this.context;final long g=this.generation;final String k=(java.lang.String) this.key;NativePlayerSession lock=NativePlayerSession.INSTANCE;try {final JSONObject copy=new org.json.JSONObject(payload.toString());final String token=NativePlaybackCache.defaultInstance.writePayload(c,copy);synchronized(lock){if(g == NativePlayerSession.lastOpenedAt && kotlin.jvm.internal.Intrinsics.areEqual(k,NativePlayerSession.lastKey)){NativePlayerSession.prefetchedToken = token;NativePlayerSession.prefetchExpiry = System.currentTimeMillis() + 120000;}}app.playback.util.MediaUtils.prewarmNativePlayer(c,copy);}catch(final Throwable t){kotlin.ResultKt.createFailure(t);}
break;
case 1:
((y.EventSink) this.payload).onEvent((androidx.camera.camera2.pipe.RequestMetadata) this.context, this.generation, (androidx.camera.camera2.pipe.FrameMetadata)this.key);
break;
default:
((y.EventSink) this.payload).onResponse((androidx.camera.camera2.pipe.RequestMetadata) this.context, this.generation, (androidx.camera.camera2.pipe.FrameInfo)this.key);
}
 }}
