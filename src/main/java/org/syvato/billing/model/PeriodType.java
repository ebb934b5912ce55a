package org.syvato.billing.model;

/**
 * Unit of a billing period (app.billing2.Period#getType): a period made of one unit only, or a MIXTURE of several.
 */
public enum PeriodType {
    DAY,
    WEEK,
    MONTH,
    YEAR,
    MIXTURE
}
