package app.ui;

import core.Unit;
import functions.ActionCallback;
import runtime.CallableRef;
import runtime.FlagRef;
import runtime.LambdaBase;
import runtime.StringRef;

/**
 * Zero-argument wrapper around AdManager.onRewardEnded. The descriptor string is only metadata for
 * LambdaBase.
 */
public final class RewardedCancelAction extends LambdaBase implements ActionCallback {
    public final FlagRef $earned;
    public final AdManager $ads;
    public final EnableButtonAction $onReward;
    public final StringRef $holder;

    public RewardedCancelAction(FlagRef flagRef, AdManager adManager, EnableButtonAction enableButtonAction, StringRef stringRef) {
        super(0, CallableRef.class, "cancel", "rewarded$cancel(Lkotlin/jvm/internal/Ref$BooleanRef;Lcom/zalrinex/nativeapp/Ads;Lkotlin/jvm/functions/Function0;Lkotlin/jvm/internal/Ref$ObjectRef;)V", 0);
        this.$earned = flagRef;
        this.$ads = adManager;
        this.$onReward = enableButtonAction;
        this.$holder = stringRef;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        EnableButtonAction enableButtonAction = this.$onReward;
        StringRef stringRef = this.$holder;
        // The holder objects themselves are passed, so values set on them after construction are
        // still seen.
        AdManager.onRewardEnded(this.$earned, this.$ads, enableButtonAction, stringRef);
        return Unit.INSTANCE;
    }
}
