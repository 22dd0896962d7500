/*
 * Packages the cancel step of a rewarded ad as a no-argument Kotlin function. invoke passes the
 * earned flag, ad manager, reward action and holder to AdManager.onRewardEnded, then returns Unit.
 * Because $earned and $holder are Ref objects, the call sees whatever values other code has
 * written into them by the time it runs, not the values at construction.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class RewardedCancelAction extends FunctionReferenceImpl implements Function0 {
    public final BooleanRef $earned;
    public final AdManager $ads;
    public final EnableButtonAction $onReward;
    public final ObjectRef $holder;

    public RewardedCancelAction(BooleanRef flagRef, AdManager adManager, EnableButtonAction enableButtonAction, ObjectRef stringRef) {
        // The arity 0, name and signature only describe the referenced function for Kotlin
        // reflection; invoke ignores them.
        super(0, AdManager.class, "cancel", "rewarded$cancel(Lkotlin/jvm/internal/Ref$BooleanRef;Lcom/zalrinex/nativeapp/Ads;Lkotlin/jvm/functions/Function0;Lkotlin/jvm/internal/Ref$ObjectRef;)V", 0);
        this.$earned = flagRef;
        this.$ads = adManager;
        this.$onReward = enableButtonAction;
        this.$holder = stringRef;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        EnableButtonAction enableButtonAction = this.$onReward;
        ObjectRef stringRef = this.$holder;
        AdManager.onRewardEnded(this.$earned, this.$ads, enableButtonAction, stringRef);
        return Unit.INSTANCE;
    }
}
