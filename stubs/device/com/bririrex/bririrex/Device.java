/*
 * Stand-in for the phone around the app: Robolectric hosts it, and this class does what a device
 * does for a person. It starts the launcher activity, follows startActivity, finish and recreate as
 * Android does, and takes one command a line (wait, screen, tap, type, drag, back, start, shot),
 * printing what a person would see and each sound that starts. Run by README's start command
 * through DeviceMain; the tests drive it the same way.
 */
package com.bririrex.bririrex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNativeSurface;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerGlobal;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class Device {
    /** How long every sound lasts, so that completion listeners fire. */
    public static final int SOUND_MS = 1000;
    private static final String SOUND_TAG = "AppMp3Manager";

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final StringBuilder out = new StringBuilder();
    private int soundsSeen;
    private int toastsSeen;
    private Bitmap screenBitmap;

    /** Boots the app at the manifest's launcher activity. Call inside Robolectric's sandbox. */
    public Device() {
        ShadowChoreographer.setPaused(true);
        // Every source gets the same 1000 ms length whatever file it names, unlike a device, where
        // the length comes from the audio itself.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(SOUND_MS, 0));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(launch);
        settle();
    }

    /** Runs one command line and returns what it printed. */
    public String run(String line) {
        ShadowChoreographer.setPaused(true);
        String[] p = line.trim().split("\\s+", 3);
        switch (p[0]) {
            case "wait": pass(Long.parseLong(p[1])); break;
            case "screen": screen(); break;
            case "tap": tap(line.trim().substring(4).trim()); break;
            case "type": type(p[1], p.length > 2 ? p[2] : ""); break;
            case "drag": drag(p[1], p[2]); break;
            case "back": back(); break;
            case "start": open(new Intent().setComponent(component(p[1]))); break;
            case "shot": shot(p[1]); break;
            case "": break;
            default: say("unknown command: " + p[0]);
        }
        settle();
        String text = out.toString();
        out.setLength(0);
        return text;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    // ---------------------------------------------------------------- time and activities

    private void pass(long ms) {
        for (long done = 0; done < ms; done += 50) {
            try {
                Thread.sleep(Math.min(50, ms - done));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, ms - done)));
            follow();
            frame();
        }
    }

    /** Draws the top screen as the display would, which runs scrolls such as the pager's. */
    private void frame() {
        View root = top() == null ? null : top().getWindow().getDecorView();
        if (root == null || root.getWidth() == 0) return;
        if (screenBitmap == null || screenBitmap.getWidth() != root.getWidth() || screenBitmap.getHeight() != root.getHeight()) {
            screenBitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        }
        root.draw(new Canvas(screenBitmap));
    }

    /**
     * Runs what is due now and then one frame, as a display draws after each touch. Frames wait for
     * the clock (the choreographer is paused), so a running animation does not move time on.
     */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        follow();
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        follow();
        for (String msg : logsForSound()) say("sound: " + msg);
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            say("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private List<String> logsForSound() {
        List<String> fresh = new ArrayList<>();
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(SOUND_TAG);
        for (int i = soundsSeen; i < items.size(); i++) {
            if (items.get(i).msg.startsWith("sound: ")) fresh.add(items.get(i).msg.substring(7));
        }
        soundsSeen = items.size();
        return fresh;
    }

    /** Opens started activities and closes finished ones, until nothing changes. */
    private void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                open(next);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    if (wasTop) c.pause();
                    c.stop().destroy();
                    stack.remove(i);
                    if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
                    changed = true;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            say("no activity " + intent.getComponent());
            return;
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) below.pause();
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        if (below != null && !below.get().isFinishing()) below.stop();
    }

    private ComponentName component(String name) {
        try {
            PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            for (ActivityInfo a : pm.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES).activities) {
                if (a.name.equals(name) || a.name.endsWith("." + name)) return new ComponentName(pkg, a.name);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // falls through
        }
        return new ComponentName(RuntimeEnvironment.getApplication().getPackageName(), name);
    }

    // ---------------------------------------------------------------- what a person sees

    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private void screen() {
        Activity a = top();
        say("activity: " + (a == null ? "none" : a.getClass().getSimpleName()));
        if (a != null) dump(a.getWindow().getDecorView(), "  ");
        Dialog d = dialog();
        if (d != null) {
            say("dialog:");
            dump(d.getWindow().getDecorView(), "  ");
        }
    }

    private void dump(View v, String indent) {
        if (!v.isShown()) return;
        String id = idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        if (v instanceof ImageView && ((ImageView) v).getDrawable() instanceof TextDrawable) {
            text = ((TextDrawable) ((ImageView) v).getDrawable()).getText();
        }
        if (id != null || !text.isEmpty()) {
            StringBuilder line = new StringBuilder(indent).append(id == null ? "-" : id)
                    .append(" ").append(v.getClass().getSimpleName());
            if (!text.isEmpty()) line.append(" \"").append(text).append("\"");
            if (v instanceof EditText && ((EditText) v).getHint() != null && text.isEmpty()) {
                line.append(" hint=\"").append(((EditText) v).getHint()).append("\"");
            }
            if (!v.isEnabled()) line.append(" disabled");
            if (v instanceof CompoundButton) line.append(((CompoundButton) v).isChecked() ? " on" : " off");
            if (v.getAlpha() < 1f) line.append(" faded");
            say(line.toString());
        }
        if (v instanceof ViewPager) {
            ViewPager pager = (ViewPager) v;
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) dump(pager.getChildAt(i), indent + "  ");
            }
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    private String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() < 0x01000000) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void shot(String file) {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream f = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
            say("saved " + file);
        } catch (IOException e) {
            say("cannot save " + file + ": " + e.getMessage());
        }
    }

    // ---------------------------------------------------------------- what a person does

    /** The shown view with this id name: an open dialog's first, then the top screen's. */
    public View find(String name) {
        View found = null;
        Dialog d = dialog();
        if (d != null) found = find(d.getWindow().getDecorView(), name);
        if (found == null && top() != null) found = find(top().getWindow().getDecorView(), name);
        if (found == null) say("no view " + name);
        return found;
    }

    private View find(View v, String name) {
        if (!v.isShown()) return null;
        if (name.equals(idName(v)) || (idName(v) == null && v instanceof TextView && name.equals(((TextView) v).getText().toString()))) return v;
        if (v instanceof ViewPager) {
            ViewPager pager = (ViewPager) v;
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                if (page.getLeft() == pager.getScrollX()) return find(page, name);
            }
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), name);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps the view with this id name, or else the one showing this text, as a finger would. */
    private void tap(String name) {
        View v = find(name);
        while (v != null && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        // The tap is a performClick on the nearest clickable ancestor, so unlike a finger it sends
        // no touch events and touch listeners do not run.
        if (v != null && !v.isEnabled()) say(name + " is disabled");
        else if (v != null) v.performClick();
    }

    private void type(String name, String text) {
        View v = find(name);
        if (!(v instanceof EditText)) return;
        EditText field = (EditText) v;
        if (!field.isEnabled()) {
            say(name + " is disabled");
            return;
        }
        if (text.isEmpty()) field.setText("");
        for (int i = 0; i < text.length() && field.isEnabled(); i++) field.append(text.substring(i, i + 1));
    }

    private void back() {
        Dialog d = dialog();
        if (d != null) d.onBackPressed();
        else if (top() != null) top().onBackPressed();
    }

    private void drag(String fromName, String toName) {
        View from = find(fromName);
        View to = find(toName);
        if (from == null || to == null) return;
        ShadowWindowManagerGlobal.clearLastDragClipData();
        Surface windowSurface = giveWindowASurface(from, new ShownSurface());
        long now = SystemClock.uptimeMillis();
        from.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // No press is held, so when the touch down starts no drag, the long click is forced with
        // performLongClick.
        if (ShadowWindowManagerGlobal.getLastDragClipData() == null && from.isEnabled()) from.performLongClick();
        giveWindowASurface(from, windowSurface);
        from.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        ClipData drag = ShadowWindowManagerGlobal.getLastDragClipData();
        if (drag == null) {
            say("no drag starts on " + fromName);
            return;
        }
        List<View> listeners = new ArrayList<>();
        collectDragListeners(top().getWindow().getDecorView(), listeners);
        List<View> interested = new ArrayList<>();
        for (View v : listeners) {
            if (deliver(v, event(DragEvent.ACTION_DRAG_STARTED, drag, false))) interested.add(v);
        }
        boolean result = false;
        if (interested.contains(to)) {
            deliver(to, event(DragEvent.ACTION_DRAG_ENTERED, drag, false));
            result = deliver(to, event(DragEvent.ACTION_DROP, drag, false));
        }
        for (View v : interested) deliver(v, event(DragEvent.ACTION_DRAG_ENDED, drag, result));
    }

    /**
     * A drag needs the window's surface, which Robolectric's windows lack: the window gets one that
     * reports itself valid while the drag starts, as a display's would.
     */
    private static Surface giveWindowASurface(View view, Surface surface) {
        Object root = ReflectionHelpers.getField(ReflectionHelpers.getField(view, "mAttachInfo"), "mViewRootImpl");
        Surface old = ReflectionHelpers.getField(root, "mSurface");
        ReflectionHelpers.setField(root, "mSurface", surface);
        return old;
    }

    /**
     * Gives the drag's shadow a canvas to be drawn on, as the display would (native graphics;
     * registered in robolectric.properties).
     */
    @Implements(value = Surface.class, isInAndroidSdk = false)
    public static class DragShadowSurface extends ShadowNativeSurface {
        /**
         * This canvas is 1 by 1 pixels, whereas a real Surface's hardware canvas matches the size
         * of its buffer.
         */
        @Implementation
        protected Canvas lockHardwareCanvas() {
            return new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        }

        /**
         * The empty body posts nothing, unlike Surface, which queues the drawn buffer for display.
         */
        @Implementation
        @Override
        protected void unlockCanvasAndPost(Canvas canvas) {
        }
    }

    /**
     * The app's recreate(): Robolectric's controller needs frames to attach the new screen, so they
     * run (the one already asked for too) until the next command pauses them again.
     */
    @Implements(Activity.class)
    public static class RecreatedActivity extends ShadowActivity {
        /**
         * Unlike Activity.recreate, this first lets frames run and advances the clock by one frame
         * delay before recreating.
         */
        @Implementation
        @Override
        protected void recreate() {
            ShadowChoreographer.setPaused(false);
            ShadowSystemClock.advanceBy(ShadowChoreographer.getFrameDelay());
            super.recreate();
        }
    }

    private static class ShownSurface extends Surface {
        /**
         * isValid always answers true, while a real Surface does so only while it holds a native
         * surface.
         */
        @Override
        public boolean isValid() {
            return true;
        }
    }

    private void collectDragListeners(View v, List<View> into) {
        if (!v.isShown()) return;
        if (dragListener(v) != null) into.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectDragListeners(g.getChildAt(i), into);
        }
    }

    private static View.OnDragListener dragListener(View v) {
        Object info = ReflectionHelpers.getField(v, "mListenerInfo");
        return info == null ? null : ReflectionHelpers.getField(info, "mOnDragListener");
    }

    /** As the framework does, a disabled view gets no drag event. */
    private static boolean deliver(View v, DragEvent e) {
        if (!v.isEnabled()) return false;
        View.OnDragListener l = dragListener(v);
        return (l != null && l.onDrag(v, e)) || v.onDragEvent(e);
    }

    /** Builds a DragEvent as the framework does, through its hidden factory. */
    private static DragEvent event(int action, ClipData drag, boolean result) {
        Method obtain = null;
        for (Method m : DragEvent.class.getDeclaredMethods()) {
            if (m.getName().equals("obtain") && (obtain == null || m.getParameterCount() > obtain.getParameterCount())) obtain = m;
        }
        Class<?>[] types = obtain.getParameterTypes();
        Object[] args = new Object[types.length];
        boolean actionSet = false;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == int.class) {
                args[i] = actionSet ? 0 : action;
                actionSet = true;
            } else if (types[i] == float.class) args[i] = 0f;
            else if (types[i] == boolean.class) args[i] = result;
            else if (types[i] == ClipData.class) args[i] = action == DragEvent.ACTION_DROP ? drag : null;
            else if (types[i] == android.content.ClipDescription.class) args[i] = drag.getDescription();
        }
        try {
            obtain.setAccessible(true);
            return (DragEvent) obtain.invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void say(String line) {
        out.append(line).append('\n');
    }
}
