package com.lorritor.navigation_router;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Интерфейс, оповещающий об изменении текущего экрана.
 */
public interface OnChangeScreenListener {

  /**
   * The argument may be null when there is no current screen.
   */
  void onScreenChanged(@Nullable Fragment currentScreen);
}
