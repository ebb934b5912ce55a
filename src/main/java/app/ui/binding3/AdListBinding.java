/*
 * Groups the views of an ad-backed list screen under a ConstraintLayout root: an icon, a panel, a
 * native banner, a RecyclerView and an empty-state text. The constructor is the only way to fill
 * it, and every field is final, so the set of views is fixed for the binding's lifetime.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import career.component.ad.widget.NativeBannerView;

public final class AdListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final LinearLayoutCompat panel;

    @NonNull
    public final NativeBannerView adBanner;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final AppCompatTextView emptyText;

    public AdListBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatImageView iconImage, @NonNull LinearLayoutCompat panel,
            @NonNull NativeBannerView adBanner, @NonNull RecyclerView itemList,
            @NonNull AppCompatTextView emptyText) {
        this.root = root;
        this.iconImage = iconImage;
        this.panel = panel;
        this.adBanner = adBanner;
        this.itemList = itemList;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The ViewBinding contract asks for the layout's outermost view; here that is always the
        // stored root, never a newly created view.
        return root;
    }
}
