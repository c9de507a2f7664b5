/*
 * Wires a service-level graph of factories on top of an existing ComponentContainer, a
 * ServiceHolder and a Bindings object. The constructor wraps the holder and the bindings in
 * InstanceProviders. It then builds several ServiceFactory, BindingsFactory and
 * PairProviderFactory layers from the container's baseProvider, its extraProvider and its
 * Providers groups. It finishes by combining four public factories and a parcel writer factory
 * into graph. The container's fields must be set before construction, and its providers field must
 * be a Providers, or the casts throw ClassCastException.
 */
package com.raltevo.android.vhbuildertools.injection;

import com.raltevo.android.vhbuildertools.bindings.Bindings;
import com.raltevo.android.vhbuildertools.bindings.BindingsFactory;
import com.raltevo.android.vhbuildertools.container.ComponentContainer;
import com.raltevo.android.vhbuildertools.graphfactory.GraphFactory;
import com.raltevo.android.vhbuildertools.pairfactory.PairProviderFactory;
import com.raltevo.android.vhbuildertools.provider.ValueProvider;
import com.raltevo.android.vhbuildertools.providers.CachingProvider;
import com.raltevo.android.vhbuildertools.providers.InstanceProvider;
import com.raltevo.android.vhbuildertools.service.ServiceHolder;
import com.raltevo.android.vhbuildertools.di.ServiceFactory;
import com.raltevo.android.vhbuildertools.singlefactory.SingleProviderFactory;

public final class ServiceGraph {

	/**
	 * These four factories are exposed publicly and also passed into graph; assigning them after
	 * graph is built does not affect graph.
	 */
	public ValueProvider firstFactory;
	public ValueProvider secondFactory;
	public ValueProvider thirdFactory;
	public ValueProvider fourthFactory;
	public ValueProvider graph;
	/**
	 * This single InstanceProvider is reused by the holder service factory, secondFactory, the
	 * holder pair factory, fourthFactory and graph, so all of them see the same holder.
	 */
	public InstanceProvider serviceHolderProvider;
	public InstanceProvider bindingsProvider;

	public ServiceGraph(ComponentContainer componentContainer, ServiceHolder serviceHolder, Bindings bindings) {

		// Both instance providers are created first because every later factory that takes the
		// holder or the bindings reads these fields.
		this.serviceHolderProvider = InstanceProvider.of(serviceHolder);
		this.bindingsProvider = InstanceProvider.of(bindings);

		ValueProvider primaryBase = (ValueProvider) componentContainer.baseProvider;
		Providers primaryProviders = (Providers) componentContainer.providers;
		ValueProvider primary = primaryProviders.primaryProvider;
		ValueProvider composite = primaryProviders.compositeProvider;
		// Combines the container's base provider with the primary and composite groups from
		// Providers; firstFactory is this result wrapped once more by SingleProviderFactory.
		ValueProvider primaryServiceFactory = CachingProvider.wrapScoped(new ServiceFactory(primaryBase, primary, composite, 1));
		this.firstFactory = CachingProvider.wrapScoped(new SingleProviderFactory(primaryServiceFactory, 0));

		ValueProvider secondaryBase = (ValueProvider) componentContainer.baseProvider;
		Providers secondaryProviders = (Providers) componentContainer.providers;
		ValueProvider secondary = secondaryProviders.secondaryProvider;
		ValueProvider aggregate = secondaryProviders.aggregateProvider;
		// Kept only in a local variable, so it reaches graph only through holderServiceFactory and
		// then secondFactory.
		ValueProvider secondaryServiceFactory = CachingProvider.wrapScoped(new ServiceFactory(secondaryBase, secondary, aggregate, 0));

		// Nests the secondary service factory under a second ServiceFactory that also takes the
		// base provider and the service holder.
		ValueProvider holderServiceFactory = CachingProvider.wrapScoped(new ServiceFactory(secondaryServiceFactory, (ValueProvider) componentContainer.baseProvider, this.serviceHolderProvider, 2));

		InstanceProvider holder = this.serviceHolderProvider;
		InstanceProvider bindingsSource = this.bindingsProvider;
		ValueProvider bindingsBase = (ValueProvider) componentContainer.baseProvider;
		ValueProvider bindingsExtra = (ValueProvider) componentContainer.extraProvider;
		// secondFactory is the only consumer of holderServiceFactory and of the bindings provider,
		// apart from graph itself.
		this.secondFactory = CachingProvider.wrapScoped(new BindingsFactory(holder, bindingsSource, bindingsBase, bindingsExtra, holderServiceFactory, 0));

		ValueProvider pairBase = (ValueProvider) componentContainer.baseProvider;
		ValueProvider pairExtra = (ValueProvider) componentContainer.extraProvider;
		this.thirdFactory = CachingProvider.wrapScoped(new PairProviderFactory(pairBase, pairExtra, 1));

		ValueProvider holderBase = (ValueProvider) componentContainer.baseProvider;
		InstanceProvider pairHolder = this.serviceHolderProvider;
		// Pairs the base provider with the holder; it is used only as an input to fourthFactory.
		ValueProvider holderPairFactory = CachingProvider.wrapScoped(new PairProviderFactory(holderBase, pairHolder, 0));

		InstanceProvider fourthHolder = this.serviceHolderProvider;
		ValueProvider animationSpecs = ((Providers) componentContainer.providers).animationSpecsProvider;
		this.fourthFactory = CachingProvider.wrapScoped(new ServiceFactory(fourthHolder, holderPairFactory, animationSpecs, 4));
		ValueProvider parcelWriter = ((Providers) componentContainer.providers).parcelWriterProvider;
		// The parcel writer factory has no field, so graph is its only consumer.
		ValueProvider parcelWriterFactory = CachingProvider.wrapScoped(new SingleProviderFactory(parcelWriter, 3));

		ValueProvider graphBase = (ValueProvider) componentContainer.baseProvider;
		InstanceProvider graphHolder = this.serviceHolderProvider;
		InstanceProvider graphBindings = this.bindingsProvider;
		ValueProvider first = this.firstFactory;
		ValueProvider second = this.secondFactory;
		ValueProvider third = this.thirdFactory;
		ValueProvider fourth = this.fourthFactory;
		// Must come last: it reads firstFactory through fourthFactory from fields, and any of them
		// still unassigned here would be passed as null.
		this.graph = CachingProvider.wrapScoped(new GraphFactory(graphBase, graphHolder, graphBindings, first, second, third, fourth, parcelWriterFactory, 0));
	}

}
