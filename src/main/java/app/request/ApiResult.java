/*
 * Parse config carrying an int type, which parseBody copies into each Record.
 */
package app.request;

import app.store.model.Record;

import task.BaseConfig;

public final class ApiResult extends BaseConfig<Record> {

    public final int type;

    public ApiResult(int i) {
        this.type = i;
    }
}
