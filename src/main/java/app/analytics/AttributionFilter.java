/*
 * Rejects a message of type 1 with status 1 once the stored attribution result equals 1; every
 * other message passes.
 */
package app.analytics;

import app.persist.TagStore;

public class AttributionFilter implements MessageFilter {
    public AttributionFilter() {
    }

    @Override
    public boolean accept(MessageInfo msgInfo) {
        int type = msgInfo.type;
        boolean result = true;
        if (type == 1) {
            long flag = TagStore.getLongValue("xspk_attribution_result", -1L);
            if (msgInfo.status == 1 && flag == 1L) {
                result = false;
            }
        }

        return result;
    }
}
