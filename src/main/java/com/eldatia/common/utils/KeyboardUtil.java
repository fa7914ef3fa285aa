/*
 * Drives a numeric soft keyboard whose digit keys are put in a random order each time an instance
 * is built, and types into one EditText. The constructor loads the layout, gives each of the
 * twelve keys a random, unique code, shuffles the digit keys, and then attaches the key listener.
 * That listener matches each incoming code against the same fields to insert a digit, delete, or
 * hide the keyboard. Holding the delete key starts a Handler loop that repeats deletion until the
 * key is released.
 */
package com.eldatia.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.eldatia.common.R;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 *
 *          描述：软键盘工具类
 */
public class KeyboardUtil {

  private KeyboardView keyboardView;
  private Keyboard k2;// 数字键盘

  private EditText ed;
  private Context ctx;
  private OnActionListener mActionListener;

  /**
   * These starting values are only defaults: the constructor calls createRandomValue before any
   * key is set up, which replaces all twelve of them.
   */
  private int ONE = 2000;
  private int TWO = 1000;
  private int THREE = 5000;
  private int FOUR = 8000;
  private int FIVE = 4000;
  private int SIX = 9000;
  private int SEVEN = 3000;
  private int EIGHT = 7000;
  private int NINE = 6000;
  private int DEL = 0;
  private int COMLETE = 4;
  private int ZERO = 300;

  /**
   * The order of calls matters: codes must exist before makeValue writes them onto the keys, and
   * the keys must be labelled before randomNumKey moves them around.
   */
  public KeyboardUtil(KeyboardView keyboardView, Context ctx, EditText ed) {
    this.ctx = ctx;
    this.ed = ed;
    this.k2 = new Keyboard(ctx, R.xml.symbols);
    this.keyboardView = keyboardView;
    createRandomValue();
    makeValue();
    randomNumKey();
    keyboardView.setKeyboard(k2);
    keyboardView.setEnabled(true);
    keyboardView.setPreviewEnabled(false);
    keyboardView.setOnKeyboardActionListener(listener);
  }

  /**
   * 生成随机数
   */
  private void createRandomValue() {
    // Random numbers are added to a set until it holds twelve distinct values in 0..9999, so no
    // two actions share a code. A duplicate would make onKey's if-chain take the first matching
    // branch for both keys.
    boolean repeat = true;
    Set<Integer> set = new HashSet<>();
    Random random = new Random();
    while (repeat) {
      int n = random.nextInt(10000);
      set.add(n);
      if (set.size() >= 12) {
        repeat = false;
      }
    }

    Iterator itr = set.iterator();
    ONE = (int) itr.next();
    TWO = (int) itr.next();
    THREE = (int) itr.next();
    FOUR = (int) itr.next();
    FIVE = (int) itr.next();
    SIX = (int) itr.next();

    SEVEN = (int) itr.next();

    EIGHT = (int) itr.next();

    NINE = (int) itr.next();
    ZERO = (int) itr.next();
    DEL = (int) itr.next();
    COMLETE = (int) itr.next();
  }

  /**
   * 显示键盘
   */
  public void showKeyboard() {
    int visibility = keyboardView.getVisibility();
    if (visibility == View.GONE || visibility == View.INVISIBLE) {
      keyboardView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 隐藏键盘键盘
   */
  public void hideKeyboard() {
    int visibility = keyboardView.getVisibility();
    if (visibility == View.VISIBLE) {
      keyboardView.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * 键盘是否可见
   */
  public boolean isBoardVisible() {
    return keyboardView.getVisibility() == View.VISIBLE;
  }

  /**
   * Writes the codes and labels onto the layout's keys by position: positions 0 to 8 get the
   * digits 0 to 8, position 9 is delete, position 10 is 9, and position 11 is OK. Keys past index
   * 11 are left unchanged.
   */
  private void makeValue() {

    List<Keyboard.Key> keyList = k2.getKeys();

    // 查找的界面中的数字键位
    for (int i = 0; i < keyList.size(); i++) {
      Keyboard.Key key = keyList.get(i);
      switch (i) {
        case 0:
          key.codes[0] = ZERO;
          key.label = "0";
          break;
        case 1:
          key.codes[0] = ONE;
          key.label = "1";
          break;
        case 2:
          key.codes[0] = TWO;
          key.label = "2";
          break;
        case 3:
          key.codes[0] = THREE;
          key.label = "3";
          break;
        case 4:
          key.codes[0] = FOUR;
          key.label = "4";
          break;
        case 5:
          key.codes[0] = FIVE;
          key.label = "5";
          break;
        case 6:
          key.codes[0] = SIX;
          key.label = "6";
          break;
        case 7:
          key.codes[0] = SEVEN;
          key.label = "7";
          break;
        case 8:
          key.codes[0] = EIGHT;
          key.label = "8";
          break;
        case 9:
          key.codes[0] = DEL;
          key.icon = ctx.getResources().getDrawable(R.drawable.sym_keyboard_delete);
          key.label = "DEL";
          break;
        case 10:
          key.codes[0] = NINE;
          key.label = "9";
          break;

        case 11:
          key.codes[0] = COMLETE;
          key.icon = ctx.getResources().getDrawable(R.drawable.ic_keyboard_complete);
          key.label = "OK";
          break;

        default:
          break;
      }
    }
  }

  /**
   * 键盘随机
   */
  private void randomNumKey() {

    // Makes size random pair swaps of code, label and icon, so a key keeps its meaning and only
    // its place changes. If both picks are the same index, that swap changes nothing.
    List<Keyboard.Key> keyList = k2.getKeys();

    int size = keyList.size();
    for (int i = 0; i < size; i++) {
      int index1 = (int) (Math.random() * size);
      int index2 = (int) (Math.random() * size);
      Keyboard.Key key1 = keyList.get(index1);
      Keyboard.Key key2 = keyList.get(index2);
      if (isPassRandom(key1, key2)) continue;
      int temp = key1.codes[0];
      CharSequence tempLabel = key1.label;
      Drawable tempIcon = key1.icon;

      key1.codes[0] = key2.codes[0];
      key1.label = key2.label;
      key1.icon = key2.icon;

      key2.codes[0] = temp;
      key2.label = tempLabel;
      key2.icon = tempIcon;
    }
  }

  /**
   * Returns true to skip a swap when either key is delete or OK, so those two keys always stay in
   * their layout positions and only the digit keys move.
   */
  private boolean isPassRandom(Keyboard.Key key1, Keyboard.Key key2) {
    return key1.codes[0] == DEL || key2.codes[0] == DEL || key1.codes[0] == COMLETE
        || key2.codes[0] == COMLETE;
  }

  /**
   * Message 1000 deletes the character left of the cursor, or calls onDelete if a listener is set,
   * and then posts itself again after 200 ms. The loop ends only when onRelease removes the
   * pending message. At cursor position 0 it deletes nothing but keeps rescheduling.
   */
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == 1000) {
        int start = ed.getSelectionStart();
        Editable editable = ed.getText();
        if (start > 0) {
          if (mActionListener != null) {
            mActionListener.onDelete();
          } else {
            editable.delete(start - 1, start);
          }
        }
        // 当前处于长按状态(也有可能已经松开手指),200ms再通知处理
        handler.sendEmptyMessageDelayed(1000, 200);
      }
    }
  };

  /**
   * 自定义键盘回调
   */
  private KeyboardView.OnKeyboardActionListener listener =
      new KeyboardView.OnKeyboardActionListener() {

        // Digits are inserted at the selection start. When text is selected, the selection is not
        // replaced.
        public void onKey(int primaryCode, int[] keyCodes) {
          // 获取当前的编辑框
          Editable editable = ed.getText();
          // 获取当前EditText的焦点位置，光标所在位置
          int start = ed.getSelectionStart();

          Log.e("zhang", "start=" + start);
          // 完成键
          if (primaryCode == COMLETE) {
            hideKeyboard();
          } else if (primaryCode == DEL) { // 回退键处理
            // A delete on empty text, or with the cursor at position 0, does nothing. With a
            // listener set, the deletion is left to the listener.
            if (editable != null && editable.length() > 0) {// 内容为空不做处理
              if (start > 0) { // 光标左边还有可删除数据
                if (mActionListener != null) {
                  mActionListener.onDelete();
                } else {
                  editable.delete(start - 1, start);
                }
              }
            }
          } else if (primaryCode == ZERO) {
            editable.insert(start, "0");
          } else if (primaryCode == ONE) {
            editable.insert(start, "1");
          } else if (primaryCode == TWO) {
            editable.insert(start, "2");
          } else if (primaryCode == THREE) {
            editable.insert(start, "3");
          } else if (primaryCode == FOUR) {
            editable.insert(start, "4");
          } else if (primaryCode == FIVE) {
            editable.insert(start, "5");
          } else if (primaryCode == SIX) {
            editable.insert(start, "6");
          } else if (primaryCode == SEVEN) {
            editable.insert(start, "7");
          } else if (primaryCode == EIGHT) {
            editable.insert(start, "8");
          } else if (primaryCode == NINE) {
            editable.insert(start, "9");
          }
        }

        // A long press on delete begins repeating after 300 ms; the Handler then repeats every 200
        // ms.
        public void onPress(int primaryCode) {
          if (primaryCode == DEL) {
            handler.sendEmptyMessageDelayed(1000, 300);
          }
        }

        public void onRelease(int primaryCode) {
          if (primaryCode == DEL) {
            handler.removeMessages(1000);
          }
        }

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }
      };

  public interface OnActionListener {
    void onDelete();
  }

  public void setOnActionListener(OnActionListener listener) {
    mActionListener = listener;
  }
}
