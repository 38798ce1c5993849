package m.query.main;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * MQuery stand-in (no registry serves it): one view, wrapped with the calls this app makes on it.
 */
public class MQElement {
    protected final MQManager $;
    protected final View view;

    public interface MQOnClickListener {
        void onClick(MQElement element);
    }

    public interface MQAnimationListener {
        void onAnimationStart(MQElement element, Animation animation);

        void onAnimationEnd(MQElement element, Animation animation);

        void onAnimationRepeat(MQElement element, Animation animation);
    }

    public MQElement(MQManager $, View view) {
        this.$ = $;
        this.view = view;
    }

    public View toView() {
        return view;
    }

    public <T> T toView(Class<T> cls) {
        return cls.cast(view);
    }

    public <T extends MQElement> T find(int id) {
        return $.element(view.findViewById(id));
    }

    public MQElement childAt(int index) {
        return $.element(((ViewGroup) view).getChildAt(index));
    }

    public String text() {
        return ((TextView) view).getText().toString();
    }

    public MQElement text(String text) {
        ((TextView) view).setText(text);
        return this;
    }

    public MQElement visible(int visibility) {
        view.setVisibility(visibility);
        return this;
    }

    public MQElement image(int resId) {
        ((ImageView) view).setImageResource(resId);
        return this;
    }

    public MQElement click(MQOnClickListener listener) {
        view.setOnClickListener(v -> listener.onClick(this));
        return this;
    }

    public MQElement click() {
        view.performClick();
        return this;
    }

    public MQElement width(int px) {
        view.getLayoutParams().width = px;
        view.requestLayout();
        return this;
    }

    public MQElement height(int px) {
        view.getLayoutParams().height = px;
        view.requestLayout();
        return this;
    }

    public void fadeIn(int delay, int duration, MQAnimationListener listener) {
        fade(0, 1, delay, duration, listener);
    }

    public void fadeOut(int delay, int duration, MQAnimationListener listener) {
        fade(1, 0, delay, duration, listener);
    }

    void fade(float from, float to, int delay, int duration, MQAnimationListener listener) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setStartOffset(delay);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                listener.onAnimationStart(MQElement.this, animation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listener.onAnimationEnd(MQElement.this, animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                listener.onAnimationRepeat(MQElement.this, animation);
            }
        });
        view.startAnimation(animation);
    }
}
