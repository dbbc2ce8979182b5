/*
 * Final subclass of NativePlayerActivity that adds nothing to its parent's behavior.
 */
package com.elneto.mobile.player;

import app.player.NativePlayerActivity;

public final class NativeLandscapePlayerActivity extends NativePlayerActivity {}
