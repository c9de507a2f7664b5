/*
 * Builds the application's provider graph once, inside the constructor, as a chain of
 * ValueProvider objects that are each wrapped by CachingProvider.wrapScoped. Leaf providers come
 * from binding constants on many helper classes and are then combined into four grouped providers:
 * primaryProvider and secondaryProvider through MultiProviderFactory, compositeProvider through
 * CompositeFactory, and aggregateProvider through AggregateFactory. Two leaves,
 * sharedHelpersProvider and sharedErrorsProvider, are each fed into two of those groups.
 * ServiceGraph reads the four grouped providers and the two standalone ones from a
 * ComponentContainer, after casting its providers field to this class.
 */
package com.raltevo.android.vhbuildertools.injection;

import com.raltevo.android.vhbuildertools.aggregatefactory.AggregateFactory;
import com.raltevo.android.vhbuildertools.animation.AnimationSpecs;
import com.raltevo.android.vhbuildertools.compositefactory.CompositeFactory;
import com.raltevo.android.vhbuildertools.nb.ComposeUtils;
import com.raltevo.android.vhbuildertools.config2.AdobeIdentityStore;
import com.raltevo.android.vhbuildertools.config2.ComposableLambdaFactory;
import com.raltevo.android.vhbuildertools.config2.ComposeHelpers;
import com.raltevo.android.vhbuildertools.coroutines.ComposeErrors;
import com.raltevo.android.vhbuildertools.helpers.AppUiHelpers;
import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables;
import com.raltevo.android.vhbuildertools.multifactory.MultiProviderFactory;
import com.raltevo.android.vhbuildertools.navigation.ComposeNavHost;
import com.raltevo.android.vhbuildertools.pairing.Components;
import com.raltevo.android.vhbuildertools.parcelreader.ParcelReader;
import com.raltevo.android.vhbuildertools.parcelwriter.ParcelWriter;
import com.raltevo.android.vhbuildertools.provider.ValueProvider;
import com.raltevo.android.vhbuildertools.providers.CachingProvider;
import com.raltevo.android.vhbuildertools.singlefactory.SingleProviderFactory;
import com.raltevo.android.vhbuildertools.viewmodelscopes.ViewModelScopes;
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher;

public final class Providers implements ProviderSource {

	/**
	 * Feeds primaryProvider twice: once directly and once through wrappedSourceProvider.
	 */
	public ValueProvider sourceProvider;
	public ValueProvider wrappedSourceProvider;
	public ValueProvider primaryErrorsProvider;
	public ValueProvider primaryUtilsProvider;
	public ValueProvider primaryReaderProvider;
	public ValueProvider primaryNavHostProvider;
	public ValueProvider primaryLambdaProvider;
	public ValueProvider primaryIdentityProvider;
	/**
	 * Shared leaf that is passed to both the primary and the composite factory, so those two
	 * groups hold the same provider object.
	 */
	public ValueProvider sharedHelpersProvider;
	public ValueProvider primaryComponentsProvider;
	public ValueProvider primaryProvider;
	/**
	 * Leaves of the composite group, consumed only by CompositeFactory below.
	 */
	public ValueProvider compositeErrorsProvider;
	public ValueProvider compositeIdentityProvider;
	public ValueProvider compositeUtilsProvider;
	public ValueProvider compositeHelpersProvider;
	public ValueProvider compositeLambdaProvider;
	public ValueProvider compositeReaderProvider;
	public ValueProvider compositeWriterProvider;
	public ValueProvider compositeScopesProvider;
	public ValueProvider compositeProvider;
	/**
	 * Leaves of the secondary group; sharedErrorsProvider among them is also handed to
	 * AggregateFactory.
	 */
	public ValueProvider secondaryNavHostProvider;
	public ValueProvider secondaryWriterProvider;
	public ValueProvider secondaryReaderProvider;
	public ValueProvider secondaryLambdaProvider;
	public ValueProvider secondaryIdentityProvider;
	public ValueProvider secondaryHelpersProvider;
	public ValueProvider secondaryScopesProvider;
	public ValueProvider secondaryAnimationProvider;
	public ValueProvider sharedErrorsProvider;
	public ValueProvider secondaryUtilsProvider;
	public ValueProvider secondaryProvider;
	/**
	 * Leaves of the aggregate group, consumed by AggregateFactory together with
	 * sharedErrorsProvider.
	 */
	public ValueProvider aggregateIdentityProvider;
	public ValueProvider bufferPoolProvider;
	public ValueProvider aggregateWriterProvider;
	public ValueProvider aggregateAnimationProvider;
	public ValueProvider coroutineLauncherProvider;
	public ValueProvider aggregateScopesProvider;
	public ValueProvider sevenSlotSpecProvider;
	public ValueProvider aggregateProvider;
	/**
	 * Standalone providers that are not passed to any factory here; ServiceGraph reads them
	 * directly to build its fourth factory and its parcel writer factory.
	 */
	public ValueProvider animationSpecsProvider;
	public ValueProvider parcelWriterProvider;

	/**
	 * Assignment order matters: each factory receives the current values of the fields passed to
	 * it. If a factory line moved above the assignment of a field it reads, it would capture null,
	 * because unassigned reference fields are null. Reassigning a public field after construction
	 * does not change factories that were already built, since they were given the old reference.
	 */
	public Providers() {

		this.sourceProvider = CachingProvider.wrapScoped(ComposeHelpers.SOURCE_BINDING);

        // Wraps the same sourceProvider again through SingleProviderFactory, so primaryProvider
        // receives both the wrapped and the unwrapped form.
        this.wrappedSourceProvider = CachingProvider.wrapScoped(new SingleProviderFactory(this.sourceProvider, 1));

        this.primaryErrorsProvider = CachingProvider.wrapScoped(ComposeErrors.PRIMARY_BINDING);

        this.primaryUtilsProvider = CachingProvider.wrapScoped(ComposeUtils.PRIMARY_BINDING);

        this.primaryReaderProvider = CachingProvider.wrapScoped(ParcelReader.PRIMARY_BINDING);

        this.primaryNavHostProvider = CachingProvider.wrapScoped(ComposeNavHost.PRIMARY_BINDING);

        this.primaryLambdaProvider = CachingProvider.wrapScoped(ComposableLambdaFactory.PRIMARY_BINDING);

        this.primaryIdentityProvider = CachingProvider.wrapScoped(AdobeIdentityStore.PRIMARY_BINDING);

        this.sharedHelpersProvider = CachingProvider.wrapScoped(ComposeHelpers.SHARED_BINDING);

        this.primaryComponentsProvider = CachingProvider.wrapScoped(Components.PRIMARY_BINDING);

        // Takes eleven providers: ten fields assigned above plus a TWENTY_NINE_SPEC provider
        // created inline. The inline provider is stored in no field, so it is reachable only
        // through this factory.
        this.primaryProvider = CachingProvider.wrapScoped(
                new MultiProviderFactory(this.wrappedSourceProvider, this.sourceProvider, this.primaryErrorsProvider, this.primaryUtilsProvider, this.primaryReaderProvider, this.primaryNavHostProvider, this.primaryLambdaProvider, this.primaryIdentityProvider, this.sharedHelpersProvider, this.primaryComponentsProvider, CachingProvider.wrapScoped(AppUiHelpers.TWENTY_NINE_SPEC), 1));

        this.compositeErrorsProvider = CachingProvider.wrapScoped(ComposeErrors.COMPOSITE_BINDING);

        this.compositeIdentityProvider = CachingProvider.wrapScoped(AdobeIdentityStore.COMPOSITE_BINDING);

        this.compositeUtilsProvider = CachingProvider.wrapScoped(ComposeUtils.COMPOSITE_BINDING);

        this.compositeHelpersProvider = CachingProvider.wrapScoped(ComposeHelpers.COMPOSITE_BINDING);

        this.compositeLambdaProvider = CachingProvider.wrapScoped(ComposableLambdaFactory.COMPOSITE_BINDING);

        this.compositeReaderProvider = CachingProvider.wrapScoped(ParcelReader.COMPOSITE_BINDING);

        this.compositeWriterProvider = CachingProvider.wrapScoped(ParcelWriter.COMPOSITE_BINDING);

        this.compositeScopesProvider = CachingProvider.wrapScoped(ViewModelScopes.COMPOSITE_BINDING);

        // Takes ten providers: the eight composite fields, the shared helpers provider, and a
        // composite nav host provider created inline that no field keeps.
        this.compositeProvider = CachingProvider.wrapScoped(
                new CompositeFactory(this.compositeErrorsProvider, this.compositeIdentityProvider, this.compositeUtilsProvider, this.compositeHelpersProvider, this.compositeLambdaProvider, this.compositeReaderProvider, this.compositeWriterProvider, this.compositeScopesProvider, this.sharedHelpersProvider,
                        CachingProvider.wrapScoped(ComposeNavHost.COMPOSITE_BINDING)));

        this.secondaryNavHostProvider = CachingProvider.wrapScoped(ComposeNavHost.SECONDARY_BINDING);

        this.secondaryWriterProvider = CachingProvider.wrapScoped(ParcelWriter.SECONDARY_BINDING);

        this.secondaryReaderProvider = CachingProvider.wrapScoped(ParcelReader.SECONDARY_BINDING);

        this.secondaryLambdaProvider = CachingProvider.wrapScoped(ComposableLambdaFactory.SECONDARY_BINDING);

        this.secondaryIdentityProvider = CachingProvider.wrapScoped(AdobeIdentityStore.SECONDARY_BINDING);

        this.secondaryHelpersProvider = CachingProvider.wrapScoped(ComposeHelpers.SECONDARY_BINDING);

        this.secondaryScopesProvider = CachingProvider.wrapScoped(ViewModelScopes.SECONDARY_BINDING);

        this.secondaryAnimationProvider = CachingProvider.wrapScoped(AnimationSpecs.SECONDARY_BINDING);

        // Assigned before both secondaryProvider and aggregateProvider, because both of them read
        // it.
        this.sharedErrorsProvider = CachingProvider.wrapScoped(ComposeErrors.SHARED_BINDING);

        this.secondaryUtilsProvider = CachingProvider.wrapScoped(ComposeUtils.SECONDARY_BINDING);

        // Takes eleven providers: ten fields plus an inline ComposeErrors.SECONDARY_BINDING
        // provider. That inline provider is distinct from the sharedErrorsProvider passed just
        // before it.
        this.secondaryProvider = CachingProvider.wrapScoped(
                new MultiProviderFactory(this.secondaryNavHostProvider, this.secondaryWriterProvider, this.secondaryReaderProvider, this.secondaryLambdaProvider, this.secondaryIdentityProvider, this.secondaryHelpersProvider, this.secondaryScopesProvider, this.secondaryAnimationProvider, this.sharedErrorsProvider, this.secondaryUtilsProvider,
                        CachingProvider.wrapScoped(ComposeErrors.SECONDARY_BINDING), 0));

        this.aggregateIdentityProvider = CachingProvider.wrapScoped(AdobeIdentityStore.AGGREGATE_BINDING);

        // Wraps a field of BatteryOnboardingComposables instead of a binding constant; it is used
        // only by AggregateFactory.
        this.bufferPoolProvider = CachingProvider.wrapScoped(BatteryOnboardingComposables.bufferPool);

        this.aggregateWriterProvider = CachingProvider.wrapScoped(ParcelWriter.AGGREGATE_BINDING);

        this.aggregateAnimationProvider = CachingProvider.wrapScoped(AnimationSpecs.AGGREGATE_BINDING);

        this.coroutineLauncherProvider = CachingProvider.wrapScoped(CoroutineLauncher.AGGREGATE_BINDING);

        this.aggregateScopesProvider = CachingProvider.wrapScoped(ViewModelScopes.AGGREGATE_BINDING);

        this.sevenSlotSpecProvider = CachingProvider.wrapScoped(AppUiHelpers.SEVEN_SLOT_SPEC);

        // Takes nine providers: seven aggregate fields, an inline Components.AGGREGATE_BINDING
        // provider, and the shared errors provider that the secondary group also uses.
        this.aggregateProvider = CachingProvider.wrapScoped(
                new AggregateFactory(
                        this.aggregateIdentityProvider, this.bufferPoolProvider, this.aggregateWriterProvider, this.aggregateAnimationProvider, this.coroutineLauncherProvider, this.aggregateScopesProvider, this.sevenSlotSpecProvider,
                        CachingProvider.wrapScoped(Components.AGGREGATE_BINDING), this.sharedErrorsProvider, 0));

        // Built last because no factory in this constructor depends on it or on
        // parcelWriterProvider.
        this.animationSpecsProvider = CachingProvider.wrapScoped(AnimationSpecs.STANDALONE_BINDING);

        this.parcelWriterProvider = CachingProvider.wrapScoped(ParcelWriter.STANDALONE_BINDING);
	}

}
