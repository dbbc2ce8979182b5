/*
 * Runs one StandardControllerView UI step chosen by its step code, either posted or used as an
 * animation end action. Fades chain into it: code 5 fades the toast and ends in the default code,
 * which hides it, and code 6 fades the action tip and ends in code 1.
 */
package app.player;

import android.animation.ObjectAnimator;
import android.view.View;

public final class ViewAnimationTask implements Runnable {
public final  int step   ;
public final  StandardControllerView target   ;
 public ViewAnimationTask(StandardControllerView target,int step){
this.step = step;
this.target = target;
 }
@Override
public final void run(){
switch (this.step) {
case 0:
this.target.checkAutoHide();
break;
case 1:
// Alpha is set back to 1 after hiding so the next show starts fully visible.
final StandardControllerView target2=this.target;target2.actionTipLayout.setVisibility(View.GONE);target2.actionTipLayout.setAlpha(1f);target2.actionTipCallback=null;
break;
case 2:
StandardControllerView.applyTheme(this.target);
break;
case 3:
this.target.refreshLoadingProgress();
break;
case 4:
// Runs only if the bottom bar was requested or a lightweight transition is on, and loading is not
// visible. The pending flag is cleared either way, and animators that have already started are
// skipped.
final StandardControllerView target3=this.target;target3.bottomBarShowPending=false;final View view=target3.loadingLayout;if((target3.bottomBarRequested || target3.lightweightTransition) && !(view != null && view.getVisibility() == View.VISIBLE)){target3.hideLoading();target3.updateTitleWidth();target3.hintLayout.setVisibility(View.VISIBLE);target3.hintLayout.bringToFront();final ObjectAnimator[] objectAnimators=target3.barAnimators;if(objectAnimators != null){for(final ObjectAnimator objectAnimator : objectAnimators){if(objectAnimator != null && !objectAnimator.isStarted()){objectAnimator.start();}}}}
break;
case 5:
final StandardControllerView target4=this.target;target4.toastText.animate().alpha(0f).setDuration(180).withEndAction(new ViewAnimationTask(target4, 8)).start();
break;
case 6:
final StandardControllerView target5=this.target;target5.actionTipLayout.animate().alpha(0f).setDuration(180).withEndAction(new ViewAnimationTask(target5, 1)).start();
break;
case 7:
this.target.applyTopInsets();
break;
default:
final StandardControllerView target6=this.target;target6.toastText.setVisibility(View.GONE);target6.toastText.setAlpha(1f);
}
 }}
