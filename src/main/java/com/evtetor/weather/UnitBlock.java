package com.evtetor.weather;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitBlock extends Lambda implements Function0 {
   public static final UnitBlock INSTANCE = new UnitBlock();
   @Override
   public Object invoke() {
      return Unit.INSTANCE;
   }

   public UnitBlock() {
      super(0);
   }
}
