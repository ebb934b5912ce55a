/*
 * Rebuilds the pager's page dots and refreshes its adapter on the main thread after the indexes
 * are loaded. It sets the shared controller.pageCount, which the adapter's getItemCount returns.
 * It then replaces every child of tabContainer and calls notifyDataSetChanged so the pager takes
 * up the new count. All of this is skipped when the controller's fragment is not added or is
 * detached.
 */
package app.lifeservice.detail;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evtetor.weather.R;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class IndexDotsUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final IndexPagerController controller;
    public final List<IndexGroup> groups;
    public final String dateKey;

    public IndexDotsUpdater(IndexPagerController controller, List<IndexGroup> groups, String dateKey, Continuation<? super IndexDotsUpdater> ct) {
        super(2, (Continuation) ct);
        this.controller = controller;
        this.groups = groups;
        this.dateKey = dateKey;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // This check keeps requireContext below from throwing for a fragment with no host.
        if (controller.fragment.isAdded() && !controller.fragment.isDetached()) {
            // Nine indexes per page, one dot per page.
            controller.pageCount = (groups.size() - 1) / 9 + 1;
            LinearLayout container = controller.binding.tabContainer;
            container.removeAllViews();
            int i = 0;

            // For 10 groups, pageCount is (10 - 1) / 9 + 1 = 2, so two dots are added; 9 groups
            // give one dot.
            for (int count = controller.pageCount; i < count; ++i) {
                Context ctx = controller.fragment.requireContext();
                View dot = new View(ctx);
                float density = ctx.getResources().getDisplayMetrics().density;
                // Converts 4dp to pixels, rounding half up: a density of 2.75 gives 11.5, which
                // truncates to 11.
                int sizePx = (int) (density * 4.0F + 0.5F);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(sizePx, sizePx);
                // Only the first dot starts with the selected drawable, matching page 0. Each
                // later dot sits one dot-width after the previous one.
                if (i > 0) {
                    params.setMarginStart(sizePx);
                    dot.setBackgroundResource(R.drawable.bg_a3a5aa_r_max);
                } else {
                    params.setMarginStart(0);
                    dot.setBackgroundResource(R.drawable.bg_194ad6_r_max);
                }

                dot.setLayoutParams(params);
                container.addView(dot);
            }

            RecyclerView.Adapter adapter = controller.binding.pager.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Builds a fresh instance with the same controller, groups and dateKey, and invoke runs
        // that copy's body directly.
        Function2 updater = new IndexDotsUpdater(controller, groups, dateKey, completion);
        return (Continuation) updater;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((IndexDotsUpdater) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

}
