package com.instacart.instashopper.v2.dashboard.schedule.shift;

import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} to inject {@code members} with instances.  Members
 * may be fields or methods. Injected classes must have only a default
 * empty constructor.
 * <p/>
 * {@link com.instacart.instashopper.v2.dashboard.schedule.shift.ISEndShiftEarlyConfirmationDialogFragment}
 * has no injectable constructor. Fields and methods will be injected
 * after new instances are created.
 */
public final class ISEndShiftEarlyConfirmationDialogFragment$$InjectAdapter 
    extends Binding<ISEndShiftEarlyConfirmationDialogFragment> 
    implements MembersInjector<ISEndShiftEarlyConfirmationDialogFragment>, 
    Provider<ISEndShiftEarlyConfirmationDialogFragment> 
{
    private Binding<ISDbApi> mDbApi;
    private Binding<ISFeatureApi> mFeatureApi;
    
    /**
     * Initialize the binding with the annotation and class name.
     */
    public ISEndShiftEarlyConfirmationDialogFragment$$InjectAdapter() {
        // The arguments are the provide key, the members-injection key (prefixed "members/"),
        // false for not singleton, and the class that requires the binding.
        super("com.instacart.instashopper.v2.dashboard.schedule.shift.ISEndShiftEarlyConfirmationDialogFragment", "members/com.instacart.instashopper.v2.dashboard.schedule.shift.ISEndShiftEarlyConfirmationDialogFragment", false, ISEndShiftEarlyConfirmationDialogFragment.class);
    }
    
    /**
     * Link the bindings and store them for later injection.
     */
    @Override
    public void attach(Linker linker) {
        // Bindings are looked up by the fully qualified type name, so these keys must match the
        // field types in the fragment.
        mDbApi = (Binding<ISDbApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISDbApi", ISEndShiftEarlyConfirmationDialogFragment.class, getClass().getClassLoader());
        mFeatureApi = (Binding<ISFeatureApi>) linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISEndShiftEarlyConfirmationDialogFragment.class, getClass().getClassLoader());
    }
    
    /**
     * Get the object's dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both go into injectMembersBindings rather than getBindings because they are field
        // injections, not constructor arguments.
        injectMembersBindings.add(mDbApi);
        injectMembersBindings.add(mFeatureApi);
    }
    
    /**
     * Returns a fully injected instance of ISEndShiftEarlyConfirmationDialogFragment. Inject 
     * each field and method with the corresponding {@code mDbApi}, 
     * {@code mFeatureApi} value.
     * <p/>
     * {@inheritDoc}
     */
    @Override
    public ISEndShiftEarlyConfirmationDialogFragment get() {
        ISEndShiftEarlyConfirmationDialogFragment result = new ISEndShiftEarlyConfirmationDialogFragment();
        injectMembers(result);
        return result;
    }
    
    /**
     * Injects {@code members} fields and methods. {@code members} must 
     * be an instance of ISEndShiftEarlyConfirmationDialogFragment. Field 
     * {@code mDbApi} will be assigned an instance of  {@link ISDbApi} 
     * configured by the binding's module. Field {@code mFeatureApi} will be 
     * assigned an instance of {@link ISFeatureApi} configured by the 
     * binding&#39;s module.
     * <p/>
     * {@inheritDoc}
     */
    @Override
    public void injectMembers(ISEndShiftEarlyConfirmationDialogFragment object) {
        // attach must have run before this call, otherwise both bindings are still null.
        object.mDbApi = mDbApi.get();
        object.mFeatureApi = mFeatureApi.get();
    }
    
}
