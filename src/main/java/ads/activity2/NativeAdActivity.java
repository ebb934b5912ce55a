/*
 * Implements LifecycleListener callbacks so that a host Activity can show a full-screen native ad
 * held in AdCache. onCreate reads the cache key from the launch Intent and takes the registered
 * Presenter.Listener out of the cache. If no key arrives, it finishes the activity. onResume
 * builds the whole view tree in code, passes the generated view ids to the cached AdRenderer in an
 * AdViewHolder, and replaces the root content with the view the renderer returns. onStop tracks
 * completion and removes the cache entry. adId and adCallback are shared across these calls, so
 * onCreate must run before onResume and onStop. delayElapsed makes only the first onResume delay
 * the close button.
 */
package ads.activity2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import app.ads.AdCache;
import app.ads.core.AdResourceIds;
import app.ads.core.StringDecoder;
import app.analytics.events.EventPayload;
import app.cache.model2.Binding;
import app.cache.model2.Details;
import app.cache.model2.ParamFactory;
import app.cache.model2.Presenter;
import ads.view.AdRenderer;
import ads.view.AdViewHolder;
import ads.view.NativeAdView2;

// Lifecycle handler for an activity that hosts a full-screen native ad.
// The ad object is fetched from AdCache by the key passed in the launch Intent,
// and its content is replaced with the corresponding adapter view inside a
// layout composed of an image flipper, close button, title, description, and CTA button.
public class NativeAdActivity implements LifecycleListener {

    /**
     * Set in onCreate and may be null; onResume and onStop look the key up in AdCache again each
     * time instead of keeping the Binding.
     */
    public String adId;                              // ad cache key received from Intent
    /**
     * Taken out of AdCache in onCreate; every use below checks it for null first.
     */
    public Presenter.Listener adCallback;        // callback for ad lifecycle events
    /**
     * False until the first onResume schedules the delayed close button; later onResume calls add
     * the button at once.
     */
    public boolean delayElapsed;                     // delayed close button triggered

    /**
     * Tracks completion only when the cached binding has a presenter, then removes the entry. A
     * later onResume for the same key then finds no binding and leaves only the empty template on
     * screen.
     */
    @Override
    public void onStop(Activity activity) {
        // Report completion for the cached ad
        Binding binding = AdCache.getInstance().getEntry(adId);
        if (binding != null && binding.presenter != null) {
            Presenter adAdapter = binding.presenter;
            // The cast requires the presenter stored under this key to be an AdRenderer; any other
            // Presenter type throws ClassCastException here.
            new EventPayload.EventBuilder().trackComplete(((AdRenderer) adAdapter).adData);
        }
        // Remove the ad from cache when the activity lifecycle ends
        if (adId != null) {
            AdCache.getInstance().removeEntry(adId);
        }
    }

    /**
     * removeCallback runs before the null check, so it is called even when the Intent carried no
     * key.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Activity activity) {
        // Read the ad cache key from the Intent extra
        adId = activity.getIntent().getStringExtra(StringDecoder.xorDecode(new byte[] {}, new byte[] {}));

        // Retrieve the registered callback and remove it from the cache
        adCallback = AdCache.getInstance().removeCallback(adId);

        if (adId == null) {
            // End activity
            if (adCallback != null) {
                // The Details kind comes from a decoded constant; in this branch it is how the
                // callback learns that the launch had no key.
                Details details = ParamFactory.ofKind(StringDecoder.xorDecode(new byte[] {}, new byte[] {}));
                adCallback.onDetailsReady(details);
            }
            // finish() does not end this method early; the callback stays held in this instance
            // after being removed from the cache.
            activity.finish();
        }
    }

    @Override
    public void onStart(Activity activity) {
        /* No-op */
    }

    /**
     * Rebuilds the layout on every resume. The nesting is a gradient root FrameLayout, an inner
     * FrameLayout, and a ConstraintLayout holding the views. All positions come from one
     * ConstraintSet applied near the end. Each view gets a freshly generated id because the
     * ConstraintSet and the AdViewHolder refer to views only by id.
     */
    @Override
    public void onResume(Activity activity) {
        // Base spacing in dp; margins below are integer fractions of it, e.g. 16*5/8 = 10 dp,
        // 16*3/4 = 12 dp, 16/2 = 8 dp.
        int paddingDp = 16; // Layout padding
        // Close button size and badge slot height in dp; the image uses twice this, 64 dp square.
        int badgeSize = 32; // Size of the badge image view

        // Root container layout for the activity
        FrameLayout rootLayout = new FrameLayout(activity);
        int rootId = View.generateViewId();
        rootLayout.setId(rootId);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ));
        // The six evenly spaced stops sit at 0, 0.2, ... 1.0, so the first five identical greys
        // keep the top four fifths flat grey and only the last fifth fades to black.
        GradientDrawable gradientDrawableBg = new GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            new int[] {
                0xFF8B8C8E,
                0xFF8B8C8E,
                0xFF8B8C8E,
                0xFF8B8C8E,
                0xFF8B8C8E,
                0xFF000000
            }
        );
        rootLayout.setBackground(gradientDrawableBg);

        // Sits between the root and the ad container and is handed to the renderer as
        // AdViewHolder.container.
        FrameLayout badgeContainer = new FrameLayout(activity);
        int badgeContainerId = View.generateViewId();
        badgeContainer.setId(badgeContainerId);
        badgeContainer.setLayoutParams(new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ));

        // Main container for all ad UI elements
        ConstraintLayout adContainer = new ConstraintLayout(activity);
        adContainer.setLayoutParams(new ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        ));

        int containerId = View.generateViewId();
        adContainer.setId(containerId);

        // Set root view content
        activity.setContentView(rootLayout);

        // Cloned from the still-empty container, so it starts with no constraints; a view's
        // constraints only take effect if it is already a child of adContainer when the set is
        // applied.
        ConstraintSet favoriteRingSet = new ConstraintSet();
        favoriteRingSet.clone(adContainer);
        // 1. close button
        ImageView closeButton = new ImageView(activity);
        int closeButtonId = View.generateViewId();
        closeButton.setId(closeButtonId);
        closeButton.setImageDrawable(ContextCompat.getDrawable(activity, AdResourceIds.ads_icon_close));
        closeButton.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Close button click handler (finish activity and notify the callback)
        closeButton.setOnClickListener(v -> {
            // Closing finishes first and then informs the callback through onLoaded.
            activity.finish();
            if (adCallback != null) adCallback.onLoaded();
        });

        // On the first resume the button is not added here. BadgeLayouter receives the container,
        // the button, its id and this ConstraintSet, and runs 5000 ms later on the root view's
        // queue. The flag is set at once, so a resume during the wait builds new views and adds
        // their button immediately, while the pending task still targets the first resume's views.
        if (!delayElapsed) {
            // Close button appears after 5 seconds delay
            final ConstraintLayout finalAdConstraintLayout = adContainer;
            final ImageView finalCloseButton = closeButton;
            final int finalCloseButtonId = closeButtonId;
            final Activity finalActivity = activity;
            rootLayout.postDelayed(new BadgeLayouter(this, finalAdConstraintLayout, finalCloseButton, favoriteRingSet, finalCloseButtonId, finalActivity), 5000);
            delayElapsed = true;
        } else {
            // Add immediately if already delayed
            adContainer.addView(closeButton);
            // Places the button 16 dp from the parent start and 8 dp (16/2) from the top, 32 dp
            // square; these constraints reach the view when the set is applied below.
            favoriteRingSet.connect(closeButtonId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, dpToPx(activity, paddingDp));
            favoriteRingSet.connect(closeButtonId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, dpToPx(activity, paddingDp / 2));
            favoriteRingSet.constrainWidth(closeButtonId, dpToPx(activity, badgeSize));
            favoriteRingSet.constrainHeight(closeButtonId, dpToPx(activity, badgeSize));
        }

        // 2. Badge container
        FrameLayout mediaContainer = new FrameLayout(activity);
        // Badge slot handed to the renderer as badgeId; the ConstraintSet below ties it to the
        // parent's top-right corner.
        int mediaContainerId = View.generateViewId();
        mediaContainer.setId(mediaContainerId);
        ConstraintLayout.LayoutParams mediaContainerParams = new ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        );
        // The ConstraintSet below also connects this view to the parent's end and top, with
        // margins.
        mediaContainerParams.rightToRight = ConstraintSet.PARENT_ID;
        mediaContainerParams.topToTop = ConstraintSet.PARENT_ID;

        mediaContainer.setLayoutParams(mediaContainerParams);
        adContainer.addView(mediaContainer);

        // Handed to the renderer as adViewId; it spans the full width between the label and the
        // image.
        FrameLayout noShowRing = new NativeAdView2(activity, null);
        int noShowRingId = View.generateViewId();
        noShowRing.setId(noShowRingId);
        // Apply layout params: match parent width, wrap height, constrained to parent right/left
        ConstraintLayout.LayoutParams noShowRingParams = new ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        );
        noShowRingParams.rightToRight = ConstraintSet.PARENT_ID;
        noShowRingParams.leftToLeft = ConstraintSet.PARENT_ID;
        noShowRing.setLayoutParams(noShowRingParams);
        adContainer.addView(noShowRing);

        // 3. image flipper
        ImageView imageFlipper = new ImageView(activity);
        int imageFlipperId = View.generateViewId();
        imageFlipper.setId(imageFlipperId);
        // Starts with the close icon; the renderer receives this view's id as imageId.
        imageFlipper.setImageDrawable(ContextCompat.getDrawable(activity, AdResourceIds.ads_icon_close));
        imageFlipper.setScaleType(ImageView.ScaleType.CENTER_CROP);
        adContainer.addView(imageFlipper);
        // 4. ad title
        TextView adTitle = new TextView(activity);
        int adTitleId = View.generateViewId();
        adTitle.setId(adTitleId);
        adTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
        adTitle.setSingleLine(true);
        adTitle.setEllipsize(TextUtils.TruncateAt.END);
        adTitle.getPaint().setFakeBoldText(true);
        adTitle.setTextColor(0xFFFFFFFF);
        adContainer.addView(adTitle);

        // 5. ad
        TextView gift = new TextView(activity);
        // Small label at the top, left of the badge slot; its text and colour come from decoded
        // constants, and its id is not passed to the renderer.
        int giftId = View.generateViewId();
        gift.setId(giftId);
        gift.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        gift.setSingleLine(true);
        gift.setEllipsize(TextUtils.TruncateAt.END);
        gift.getPaint().setFakeBoldText(true);
        gift.setTextColor(0xFFFFFFFF);

        gift.setText(StringDecoder.xorDecode(new byte[] {}, new byte[] {}));
        gift.setPadding(
            dpToPx(activity, 4),
            dpToPx(activity, 2),
            dpToPx(activity, 4),
            dpToPx(activity, 2)
        );

        String backgroundColor = StringDecoder.xorDecode(new byte[] {}, new byte[] {});
        // Color.parseColor throws IllegalArgumentException if the decoded string is not a colour
        // string, which aborts the rest of onResume.
        int bgColor = Color.parseColor(backgroundColor);
        float cornerRadius = dpToPx(activity, 4);

        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setColor(bgColor);

        // A zero-width transparent stroke leaves only the fill and the 4 dp rounded corners
        // visible.
        int strokeWidth = 0;
        int strokeColor = Color.TRANSPARENT;
        bgDrawable.setStroke(strokeWidth, strokeColor);
        bgDrawable.setCornerRadius(cornerRadius);

        gift.setBackground(bgDrawable);
        adContainer.addView(gift);

        // 6. ad desc
        TextView giftDescription = new TextView(activity);
        int giftDescriptionId = View.generateViewId();
        giftDescription.setId(giftDescriptionId);
        // Allows two lines before the end ellipsis, unlike the single-line title.
        giftDescription.setMaxLines(2);
        giftDescription.setEllipsize(TextUtils.TruncateAt.END);
        giftDescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        giftDescription.setTextColor(0xFFFFFFFF);
        adContainer.addView(giftDescription);
        // 7. Call-to-action button
        Button priceButton = new Button(activity);
        // Call-to-action button; its id is generated after styling, which is enough because
        // constraints are added only later.
        priceButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        priceButton.setTextColor(Color.WHITE);
        String backgroundColor1 = StringDecoder.xorDecode(new byte[] {}, new byte[] {});
        int bgColor1 = Color.parseColor(backgroundColor1);
        float cornerRadius1 = dpToPx(activity, 4);

        GradientDrawable bgDrawable1 = new GradientDrawable();
        bgDrawable1.setColor(bgColor1);

        int strokeWidth1 = 0;
        int strokeColor1 = Color.TRANSPARENT;
        bgDrawable1.setStroke(strokeWidth1, strokeColor1);
        bgDrawable1.setCornerRadius(cornerRadius1);

        priceButton.setBackground(bgDrawable1);
        int priceButtonId = View.generateViewId();
        priceButton.setId(priceButtonId);
        adContainer.addView(priceButton);

        // Configure layout
        favoriteRingSet.connect(mediaContainerId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, dpToPx(activity, paddingDp));
        // Badge slot: 16 dp from the end and 8 dp from the top, wrapping its content but at least
        // 32 dp wide and exactly 32 dp tall.
        favoriteRingSet.connect(mediaContainerId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, dpToPx(activity, paddingDp / 2));
        favoriteRingSet.constrainWidth(mediaContainerId, ConstraintSet.WRAP_CONTENT);
        favoriteRingSet.constrainMinWidth(mediaContainerId, dpToPx(activity, badgeSize));
        favoriteRingSet.constrainHeight(mediaContainerId, dpToPx(activity, badgeSize));

        // Label: 10 dp (16*5/8) from the top and 12 dp (16*3/4) before the badge slot's start, so
        // it stays just left of the badge.
        favoriteRingSet.connect(giftId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, dpToPx(activity, paddingDp * 5 / 8));
        favoriteRingSet.connect(giftId, ConstraintSet.END, mediaContainerId, ConstraintSet.START, dpToPx(activity, paddingDp * 3 / 4));
        favoriteRingSet.constrainWidth(giftId, ConstraintSet.WRAP_CONTENT);
        favoriteRingSet.constrainHeight(giftId, ConstraintSet.WRAP_CONTENT);

        // The ad view fills the width, 16 dp under the label's bottom and 16 dp above the image's
        // top.
        favoriteRingSet.connect(noShowRingId, ConstraintSet.TOP, giftId, ConstraintSet.BOTTOM, dpToPx(activity, paddingDp));
        favoriteRingSet.connect(noShowRingId, ConstraintSet.BOTTOM, imageFlipperId, ConstraintSet.TOP, dpToPx(activity, paddingDp));
        favoriteRingSet.connect(noShowRingId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        favoriteRingSet.connect(noShowRingId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        favoriteRingSet.constrainWidth(noShowRingId, ConstraintSet.MATCH_CONSTRAINT);
        favoriteRingSet.constrainHeight(noShowRingId, ConstraintSet.WRAP_CONTENT);

        // Image: 20 dp (16*5/4) from the start and 16 dp above the button, 64 dp square; the title
        // and description hang off its end.
        favoriteRingSet.connect(imageFlipperId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, dpToPx(activity, paddingDp * 5 / 4));
        favoriteRingSet.connect(imageFlipperId, ConstraintSet.BOTTOM, priceButtonId, ConstraintSet.TOP, dpToPx(activity, paddingDp));
        favoriteRingSet.constrainWidth(imageFlipperId, dpToPx(activity, badgeSize * 2));
        favoriteRingSet.constrainHeight(imageFlipperId, dpToPx(activity, badgeSize * 2));

        // The title's top aligns with the image's top, and the title stretches from 8 dp after the
        // image to 16 dp before the parent's end.
        favoriteRingSet.connect(adTitleId, ConstraintSet.TOP, imageFlipperId, ConstraintSet.TOP);
        favoriteRingSet.connect(adTitleId, ConstraintSet.START, imageFlipperId, ConstraintSet.END, dpToPx(activity, paddingDp / 2));
        favoriteRingSet.connect(adTitleId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, dpToPx(activity, paddingDp));
        favoriteRingSet.constrainWidth(adTitleId, ConstraintSet.MATCH_CONSTRAINT);
        favoriteRingSet.constrainHeight(adTitleId, ConstraintSet.WRAP_CONTENT);

        // The description sits 4 dp (16/4) below the title, with the same horizontal bounds as the
        // title.
        favoriteRingSet.connect(giftDescriptionId, ConstraintSet.TOP, adTitleId, ConstraintSet.BOTTOM, dpToPx(activity, paddingDp / 4));
        favoriteRingSet.connect(giftDescriptionId, ConstraintSet.START, imageFlipperId, ConstraintSet.END, dpToPx(activity, paddingDp / 2));
        favoriteRingSet.connect(giftDescriptionId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, dpToPx(activity, paddingDp));
        favoriteRingSet.constrainWidth(giftDescriptionId, ConstraintSet.MATCH_CONSTRAINT);
        favoriteRingSet.constrainHeight(giftDescriptionId, ConstraintSet.WRAP_CONTENT);

        // The button is anchored 16 dp above the bottom; because the image hangs from the button
        // and the ad view from the image, the vertical layout stacks upward from here.
        favoriteRingSet.connect(priceButtonId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, dpToPx(activity, paddingDp));
        favoriteRingSet.connect(priceButtonId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, dpToPx(activity, paddingDp));
        favoriteRingSet.connect(priceButtonId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, dpToPx(activity, paddingDp));
        favoriteRingSet.constrainWidth(priceButtonId, ConstraintSet.MATCH_CONSTRAINT);
        favoriteRingSet.constrainHeight(priceButtonId, dpToPx(activity, 52));

        // Applies to the children added so far; on the first resume, BadgeLayouter constrains the
        // close button later using this same set.
        favoriteRingSet.applyTo(adContainer);
        badgeContainer.addView(adContainer);
        // Add container to root layout
        rootLayout.addView(badgeContainer);

        // Looked up again rather than kept from onCreate; after onStop has removed the entry, this
        // is null and no renderer is called.
        Binding binding = AdCache.getInstance().getEntry(adId);

        // Render ad view supplied by the presenter
        AdRenderer nativeAdAdapter = null;
        // Requires the presenter to be an AdRenderer, as in onStop.
        if (binding != null) nativeAdAdapter = (AdRenderer) binding.presenter;
        // Carries the generated ids so the renderer can find the template's views inside
        // badgeContainer; the label and the close button are not included.
        AdViewHolder adConfig = new AdViewHolder();
        adConfig.container = badgeContainer;
        adConfig.titleId = adTitleId;
        adConfig.descriptionId = giftDescriptionId;
        adConfig.adViewId = noShowRingId;
        adConfig.buttonId = priceButtonId;
        adConfig.imageId = imageFlipperId;
        adConfig.badgeId = mediaContainerId;
        adConfig.scaleType = ImageView.ScaleType.FIT_CENTER;
        if (nativeAdAdapter != null) {
            // The renderer decides the final UI; a null return is treated as a render error.
            View adView = nativeAdAdapter.createView(adConfig);

            if (adView != null) {
                // Whatever the renderer returns becomes the root's only child, replacing the
                // template tree.
                rootLayout.removeAllViews();
                rootLayout.addView(adView);
                // On success the callback is told through onFailed, and a load event is tracked
                // with the renderer's adData.
                if (adCallback != null) adCallback.onFailed();
                new EventPayload.EventBuilder().trackLoad(nativeAdAdapter.adData);
            } else {
                // With a null view, the callback receives Details built from three decoded
                // constants.
                if (adCallback != null) {
                    Details details = ParamFactory.ofKindAndValue(
                        StringDecoder.xorDecode(new byte[] {}, new byte[] {}),
                        StringDecoder.xorDecode(new byte[] {}, new byte[] {}),
                        StringDecoder.xorDecode(new byte[] {}, new byte[] {}));
                    adCallback.onDetailsReady(details);
                }
                // The error code is a decoded constant parsed with Integer.valueOf, so it must be
                // numeric or NumberFormatException is thrown.
                new EventPayload.EventBuilder().trackError(nativeAdAdapter.adData,
                    Integer.valueOf(StringDecoder.xorDecode(new byte[] {}, new byte[] {})),
                    StringDecoder.xorDecode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: at density 2.625, 16 dp gives
     * 42.0 + 0.5 → 42, and 4 dp gives 10.5 + 0.5 → 11.
     */
    public final int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * The remaining callbacks do nothing; all state lives in the fields set by onCreate and
     * onResume.
     */
    @Override
    public void onPause(Activity activity) {
        /* No-op */
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, Activity activity) {
        /* No-op */
    }

    @Override
    public void onRestart(Activity activity) {
        /* No-op */
    }

    @Override
    public void onDestroy(Activity activity) {
        /* No-op */
    }

    @Override
    public void onPostCreate(@NonNull Bundle savedInstanceState, Activity activity) {
        /* No-op */
    }

    @Override
    public void onNewIntent(Intent intent, Activity activity) {
        /* No-op */
    }
}
