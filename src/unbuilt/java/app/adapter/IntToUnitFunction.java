package app.adapter;

import functions.SingleArgFunction;

import runtime.LambdaBase;

import base.Unit;

/**
 * Shared callback that reads its argument as a Number and returns Unit; a non-Number argument
 * throws ClassCastException.
 */
public final class IntToUnitFunction extends LambdaBase implements SingleArgFunction {
    public static final IntToUnitFunction INSTANCE = new IntToUnitFunction();

    public IntToUnitFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object p0) {
        ((Number) p0).intValue();
        return Unit.INSTANCE;
    }
}
