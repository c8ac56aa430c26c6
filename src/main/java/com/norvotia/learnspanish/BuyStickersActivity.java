/*
 * Runs the sticker shop screen: the user spends 100 score points on a coconut, taps it to reveal a
 * random sticker, then taps the sticker to return to the offer. Each step starts from a click in
 * onClick or from the end callback of a YoYo animation, and that callback starts the next step, so
 * the views change in a fixed chain. refreshButtons restores the starting layout. The score lives
 * in ElearningPrefsKt, and collected stickers are counted through the storage from AppUtils.
 */
package com.norvotia.learnspanish;

import android.animation.Animator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.dialogs.ElearningPrefsKt;
import app.dialogs.TypefaceCache;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import nl.dionsegijn.konfetti.KonfettiView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Registered as the click listener for the coconut, buy button, sticker and both back controls,
 * and dispatches by view id in onClick.
 */
public final class BuyStickersActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set once in onCreate; its enabled flag also tells the swing loop in startAnimator whether to
     * keep going.
     */
    private ImageButton cocoButton;
    private Button      buyCocoButton;
    /**
     * The sticker image stays hidden until the reveal and is tappable afterwards; the intro image
     * shows the coconut offer.
     */
    private ImageView   stickerImageView, introImageView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_buy_stickers);
        // Storage must be initialised before collectRandomSticker fetches it with getStorage; if
        // that returns null, the sticker is shown but not recorded.
        AppUtils.INSTANCE.initStorage(this);
        View introView = findViewById(R.id.imgIntro);
        Intrinsics.checkNotNullExpressionValue(introView, "findViewById(R.id.imgIntro)");
        this.introImageView = (ImageView) introView;
        View cocoView = findViewById(R.id.btnCoco);
        Intrinsics.checkNotNullExpressionValue(cocoView, "findViewById(R.id.btnCoco)");
        this.cocoButton = (ImageButton) cocoView;
        View buyView = findViewById(R.id.btnBuySticker);
        Intrinsics.checkNotNullExpressionValue(buyView, "findViewById(R.id.btnBuySticker)");
        this.buyCocoButton = (Button) buyView;
        View stickerView = findViewById(R.id.imgSticker);
        Intrinsics.checkNotNullExpressionValue(stickerView, "findViewById(R.id.imgSticker)");
        this.stickerImageView = (ImageView) stickerView;
        ((TextView) findViewById(R.id.txtInfo)).setTypeface(TypefaceCache.INSTANCE.loadTypeface("fonts/Nunito-Regular.ttf", this));
        ((TextView) findViewById(R.id.txtGuide)).setTypeface(TypefaceCache.INSTANCE.loadTypeface("fonts/Nunito-Regular.ttf", this));
        ((TextView) findViewById(R.id.txtScore)).setTypeface(TypefaceCache.INSTANCE.loadTypeface("fonts/Nunito-Regular.ttf", this));
        ImageButton coco = this.cocoButton;
        // throwUninitializedPropertyAccessException always throws, so the null assignment after it
        // never runs; the same guard recurs before every field read below.
        if (coco == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnCoco");
            coco = null;
        }
        coco.setOnClickListener(this);
        Button buyCoco = this.buyCocoButton;
        if (buyCoco == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnBuyCoco");
            buyCoco = null;
        }
        buyCoco.setOnClickListener(this);
        ImageView sticker = this.stickerImageView;
        if (sticker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imgSticker");
            sticker = null;
        }
        sticker.setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.relBack)).setOnClickListener(this);
        ((ImageButton) findViewById(R.id.backbutton)).setOnClickListener(this);
        ImageView intro = this.introImageView;
        if (intro == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imgIntro");
            intro = null;
        }
        AppUtils.INSTANCE.loadResourceImage(this, intro, R.drawable.monkey_coconut, 250, 250);
        coco = this.cocoButton;
        if (coco == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnCoco");
            coco = null;
        }
        AppUtils.INSTANCE.loadResourceButtonImage(this, coco, R.drawable.coconut_green, 160, 160);
        coco = this.cocoButton;
        if (coco == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnCoco");
            coco = null;
        }
        coco.setVisibility(View.INVISIBLE);
        // refreshButtons sets the starting layout and hides the buy button when the score is under
        // 100; the score label is filled afterwards.
        refreshButtons();
        updateScoreText();
    }

    @Override
    public void onClick(View view) {
        // A boxed Integer lets a null view be told apart; a null id matches no branch, so the
        // click is ignored.
        Integer id;
        if (view != null) {
            id = view.getId();
        } else {
            id = null;
        }
        final BuyStickersActivity activity = this;
        // Either back control closes the screen.
        if ((id != null && id == R.id.relBack) || (id != null && id == R.id.backbutton)) {
            finish();
        } else if (id != null && id == R.id.btnBuySticker) {
            revealCoconut();
        } else if (id == null || id != R.id.btnCoco) {
            if (id != null && id == R.id.imgSticker) {
                ImageView sticker = this.stickerImageView;
                if (sticker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imgSticker");
                    sticker = null;
                }
                // Disabled first so a second tap during the one-second zoom cannot start it again;
                // refreshButtons re-enables it.
                sticker.setEnabled(false);
                ImageView target = this.stickerImageView;
                if (target == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imgSticker");
                    target = null;
                }
                // Float.MAX_VALUE is YoYo's centre-pivot value, so the view animates about its
                // centre; every animation in this class uses it.
                YoYo.AnimationComposer animationComposer = YoYo.with(Techniques.ZoomOutUp)
                        .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                        .interpolate(new AccelerateDecelerateInterpolator())
                        .delay(0L)
                        .duration(1000L);

                // Once the sticker has zoomed away, the screen returns to its starting layout.
                animationComposer.onEnd(animator -> onStickerZoomEnd(activity, animator));

                animationComposer.playOn(target);
            }
        } else {
            collectRandomSticker();
        }
    }

    /**
     * End callback for the sticker zoom; the Animator argument is not used.
     */
    private static final void onStickerZoomEnd(BuyStickersActivity activity, Animator it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.refreshButtons();
    }

    /**
     * Reads the score fresh each time, so the label reflects the deduction made in revealCoconut.
     */
    private final void updateScoreText() {
        ((TextView) findViewById(R.id.txtScore)).setText(String.valueOf(ElearningPrefsKt.getScore(this)));
    }

    /**
     * Resets the views to the offer state: intro and buy button visible, coconut and sticker
     * hidden, and guide cleared. It also re-enables both tappable views for the next round. It is
     * called at startup and after each sticker is collected.
     */
    private final void refreshButtons() {
        ((TextView) findViewById(R.id.txtInfo)).setText("1 Coconut = 100");
        ((TextView) findViewById(R.id.txtGuide)).setText("");
        ImageButton coco = this.cocoButton;
        if (coco == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnCoco");
            coco = null;
        }
        coco.setVisibility(View.INVISIBLE);
        ImageView intro = this.introImageView;
        if (intro == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imgIntro");
            intro = null;
        }
        intro.setVisibility(View.VISIBLE);
        ImageView sticker = this.stickerImageView;
        if (sticker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imgSticker");
            sticker = null;
        }
        sticker.setVisibility(View.INVISIBLE);
        Button buyCoco = this.buyCocoButton;
        if (buyCoco == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnBuyCoco");
            buyCoco = null;
        }
        buyCoco.setVisibility(View.VISIBLE);
        coco = this.cocoButton;
        if (coco == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnCoco");
            coco = null;
        }
        // Re-enabling matters because collectRandomSticker disabled the coconut to stop the swing
        // loop.
        coco.setEnabled(true);
        sticker = this.stickerImageView;
        if (sticker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imgSticker");
            sticker = null;
        }
        sticker.setEnabled(true);
        // A coconut costs 100 points
        if (ElearningPrefsKt.getScore(this) < 100) {
            // Below the price, the buy button stays hidden. For example, with 150 points left
            // after a purchase it shows again, but with 50 it does not.
            buyCoco = this.buyCocoButton;
            if (buyCoco == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnBuyCoco");
                buyCoco = null;
            }
            buyCoco.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Buys a coconut: takes 100 points, swaps the offer for the coconut and starts its entrance
     * animation. With fewer than 100 points nothing changes and nothing is deducted.
     */
    private final void revealCoconut() {
        int score = ElearningPrefsKt.getScore(this);
        if (score >= 100) {
            // Example: 250 points become 150, and the label is refreshed right after the write.
            ElearningPrefsKt.setScore(this, score - 100);
            updateScoreText();
            Button buyCoco = this.buyCocoButton;
            if (buyCoco == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnBuyCoco");
                buyCoco = null;
            }
            // The buy button stays hidden for the whole round, until refreshButtons decides again
            // from the new score.
            buyCoco.setVisibility(View.INVISIBLE);
            ImageView intro = this.introImageView;
            if (intro == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imgIntro");
                intro = null;
            }
            intro.setVisibility(View.INVISIBLE);
            ((TextView) findViewById(R.id.txtGuide)).setText("Tap the Coconut to open it");
            ImageButton coco = this.cocoButton;
            if (coco == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnCoco");
                coco = null;
            }
            coco.setVisibility(View.VISIBLE);
            final BuyStickersActivity activity = this;
            // Drops the coconut in once over one second, then hands over to playCocoSwing for the
            // idle swing.
            YoYo.AnimationComposer animationComposer = YoYo.with(Techniques.BounceInDown).pivot(Float.MAX_VALUE, Float.MAX_VALUE).interpolate(new AccelerateDecelerateInterpolator()).delay(0L).duration(1000L).repeat(0)
                    .onEnd(animator -> playCocoSwing(activity, animator));
            coco = this.cocoButton;
            if (coco == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnCoco");
                coco = null;
            }
            animationComposer.playOn(coco);
        }
    }

    /**
     * Swings the coconut for 500 ms after a one-second delay; at each end, startAnimator may
     * restart the same animator.
     */
    private static final void playCocoSwing(BuyStickersActivity activity, Animator it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        YoYo.AnimationComposer animationComposer = YoYo.with(Techniques.Swing)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(new AccelerateDecelerateInterpolator())
                .delay(1000L)
                .duration(500L)
                .repeat(0);

        animationComposer.onEnd(animator -> startAnimator(activity, animator));

        ImageButton coco = activity.cocoButton;
        if (coco == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnCoco");
            coco = null;
        }
        animationComposer.playOn(coco);
    }

    // Restarts the finished swing so the coconut keeps swinging until it is tapped or the screen closes.
    private static final void startAnimator(BuyStickersActivity activity, Animator animator) {
        if (activity.cocoButton.isEnabled() && !activity.isFinishing()) {
            // Restarts the animator handed to onEnd instead of building a new composer.
            animator.start();
        }
    }

    /**
     * Opens the coconut: picks a sticker, records it, and pulses the coconut before the reveal.
     */
    private final void collectRandomSticker() {
        ImageButton coco = this.cocoButton;
        if (coco == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnCoco");
            coco = null;
        }
        // Disabling the coconut both blocks repeated taps and makes startAnimator stop the swing
        // loop.
        coco.setEnabled(false);
        // The sticker name comes from an index drawn by randomInRange(1, 36) and mapped by
        // getImageNameForIndex.
        String stickerName = AppUtils.INSTANCE.getImageNameForIndex(AppUtils.INSTANCE.randomInRange(1, 36));
        ImageView sticker = this.stickerImageView;
        if (sticker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imgSticker");
            sticker = null;
        }
        // Kept hidden while its image loads; showStickerCelebration makes it visible after the
        // pulse.
        sticker.setVisibility(View.INVISIBLE);
        sticker = this.stickerImageView;
        if (sticker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imgSticker");
            sticker = null;
        }
        AppUtils.INSTANCE.loadImageFromFolder(this, sticker, "stickers", stickerName, 200, 200);
        // The count is written before any animation runs, so it is stored even if the screen
        // closes during the reveal.
        UserDataDbHelper storage = AppUtils.INSTANCE.getStorage();
        if (storage != null) {
            storage.addOrIncrementSticker(stickerName);
        }
        final BuyStickersActivity activity = this;
        // Pulses the coconut in 100 ms steps with 15 repeats before the sticker appears.
        YoYo.AnimationComposer animationComposer = YoYo.with(Techniques.Pulse).pivot(Float.MAX_VALUE, Float.MAX_VALUE).interpolate(new AccelerateDecelerateInterpolator()).delay(0L).duration(100L).repeat(15)
                .onEnd(animator -> showStickerCelebration(activity, animator));
        coco = this.cocoButton;
        if (coco == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnCoco");
            coco = null;
        }
        animationComposer.playOn(coco);
    }

    /**
     * Swaps the coconut for the sticker, fires confetti from three anchor views and bounces the
     * sticker in. Any exception inside is caught and ignored, which also skips the hint text.
     */
    private static final void showStickerCelebration(BuyStickersActivity activity, Animator it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        try {
            ImageButton coco = activity.cocoButton;
            if (coco == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnCoco");
                coco = null;
            }
            coco.setVisibility(View.INVISIBLE);
            ImageView sticker = activity.stickerImageView;
            if (sticker == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imgSticker");
                sticker = null;
            }
            sticker.setVisibility(View.VISIBLE);
            View konfettiHost = activity.findViewById(R.id.viewKonfetti);
            Intrinsics.checkNotNullExpressionValue(konfettiHost, "findViewById(R.id.viewKonfetti)");
            KonfettiView       konfettiView  = (KonfettiView) konfettiHost;
            View               centerAnchor = activity.findViewById(R.id.viewStickerFake);
            Intrinsics.checkNotNullExpressionValue(centerAnchor, "findViewById(R.id.viewStickerFake)");
            // All three bursts go into the same KonfettiView, looked up again each time; only the
            // anchor changes, to centre, left and right.
            AppUtils.INSTANCE.showConfettiAtView(activity, konfettiView, centerAnchor);
            View konfettiHostLeft = activity.findViewById(R.id.viewKonfetti);
            Intrinsics.checkNotNullExpressionValue(konfettiHostLeft, "findViewById(R.id.viewKonfetti)");
            KonfettiView       konfettiViewLeft  = (KonfettiView) konfettiHostLeft;
            View               leftAnchor = activity.findViewById(R.id.viewStickerFakeLeft);
            Intrinsics.checkNotNullExpressionValue(leftAnchor, "findViewById(R.id.viewStickerFakeLeft)");
            AppUtils.INSTANCE.showConfettiAtView(activity, konfettiViewLeft, leftAnchor);
            View konfettiHostRight = activity.findViewById(R.id.viewKonfetti);
            Intrinsics.checkNotNullExpressionValue(konfettiHostRight, "findViewById(R.id.viewKonfetti)");
            KonfettiView       konfettiViewRight  = (KonfettiView) konfettiHostRight;
            View               rightAnchor = activity.findViewById(R.id.viewStickerFakeRight);
            Intrinsics.checkNotNullExpressionValue(rightAnchor, "findViewById(R.id.viewStickerFakeRight)");
            AppUtils.INSTANCE.showConfettiAtView(activity, konfettiViewRight, rightAnchor);
            // When the sticker has bounced in, the guide text tells the user to tap it, which
            // leads to the zoom-out in onClick.
            YoYo.AnimationComposer animationComposer = YoYo.with(Techniques.BounceInUp).pivot(Float.MAX_VALUE, Float.MAX_VALUE).interpolate(new AccelerateDecelerateInterpolator()).delay(0L).duration(1000L)
                    .onEnd(animator -> showCollectHint(activity, animator));
            ImageView target = activity.stickerImageView;
            if (target == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imgSticker");
                target = null;
            }
            animationComposer.playOn(target);
        } catch (Exception unused) {
        }
    }

    /**
     * Last step of the reveal chain; the Animator argument is not used.
     */
    private static final void showCollectHint(BuyStickersActivity activity, Animator animator) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((TextView) activity.findViewById(R.id.txtGuide)).setText("Tap the sticker to collect it");
    }
}
