/*
 * Builds an application-wide object graph in one constructor pass. Several constructor arguments
 * are wrapped with nd.e_2.a, and all of them are combined into factory and bundle objects.
 * Selected results are kept in fields, some of them wrapped by nd.c_2.b. Later objects are built
 * from earlier ones, so the order of the body follows the dependency order. Shared nodes such as
 * contextFactory, linkFactory, moduleProvider and defaultOption feed many later objects and tie
 * the graph together. ProviderSwitch instances receive this component before the constructor
 * finishes.
 */
package di.graph;

import Aa.A0_2;
import Aa.I0_2;
import Aa.L0;
import Aa.f0_2;

import Ba.H_2;

import D9.v_2;

import Ia.y_2;

import Jb.A_2;

import Ya.B_2;

import android.app.Application;

import androidx.lifecycle.a0_2;

import eb.Z_2;

import hb.M_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import qb.E_2;
import qb.F_2;
import qb.J_2;
import qb.w_2;

public final class AppComponent {
    /**
     * A field initializer sets this before the constructor body runs, so it is already set when
     * ProviderSwitch receives this during construction.
     */
    public final AppComponent self = this;
    /**
     * Also set before the constructor body runs; appProvider, viewModelFactory and
     * componentProvider later share it.
     */
    public final nd.i_2 sharedProvider = nd.c_2.b(Screens.b);
    public final nd.e_2 stateHandleFactory;
    public final nd.i_2 stateProvider;
    public final nd.e_2 syncItemFactory;
    public final nd.e_2 nameFactory;
    public final nd.e_2 enabledFactory;
    public final nd.i_2 switchProvider;
    public final nd.e_2 applicationFactory;
    public final Fb.g_2 contextFactory;
    public final Ga.h_2 taskRunnerFactory;
    public final nd.i_2 moduleProvider;
    public final A0_2 moduleFactory;
    public final f0_2 dependencyFactory;
    public final M_2 contextMapper;
    public final vb.d_2 primaryFlowFactory;
    public final A9.f_2 paymentsFactory;
    public final A0_2 linkFactory;
    public final A9.f_2 secondaryPaymentsFactory;
    public final vb.d_2 secondaryFlowFactory;
    public final A0_2 combinedFlowFactory;
    public final nd.e_2 labelFactory;
    public final H_2 bootstrapFactory;
    public final nd.e_2 executorFactory;
    public final nd.i_2 secondarySharedProvider;
    public final I0_2 contextSource;
    public final nd.i_2 paymentProvider;
    public final nd.i_2 appProvider;
    public final nd.i_2 viewModelProvider;
    public final Fb.b_2 stateBundle;
    public final nd.e_2 lazyFlowFactory;
    public final Z_2 flowFactory;
    public final nd.e_2 loaderFactory;
    public final nd.e_2 procurementFactory;
    public final Fb.b_2 configBundle;
    public final Fb.b_2 checkoutBundle;
    public final nd.i_2 contextProvider;
    public final ProviderSwitch secondarySwitch;
    public final A9.f_2 checkoutFactory;
    public final L0 defaultProvider;
    public final I0_2 fallbackSource;
    public final H_2 payHandler;
    public final A9.f_2 refundFactory;
    public final L0 emptyProvider;
    public final v_2 sessionSource;
    public final v_2 tokenSource;
    public final Ga.i_2 stateSource;
    public final nd.i_2 mapperProvider;
    public final nd.i_2 stateHandleMapper;
    public final A9.f_2 gateFactory;
    public final Ga.h_2 labelHolder;
    public final nd.i_2 componentProvider;
    public final nd.i_2 componentMapper;
    public final nd.i_2 moduleCache;
    public final nd.i_2 fetchProvider;
    public final nd.i_2 eventProvider;

    public AppComponent(Xa.f_2 module,
                        t7.b_2 taskRunner,
                        q8.b_2 path,
                        n8.b_2 options,
                        B_2 syncItem,
                        String name,
                        Boolean enabled,
                        Integer count,
                        fb.n_2 executor,
                        String label,
                        Application application,
                        a0_2 stateHandle) {
        // stateHandleFactory feeds stateProvider, bootstrapFactory, componentBundle and
        // stateHandleMapper.
        stateHandleFactory = nd.e_2.a(stateHandle);
        stateProvider = nd.c_2.b(new Fb.g_2(stateHandleFactory, 11));
        syncItemFactory = nd.e_2.a(syncItem);
        nameFactory = nd.e_2.a(name);
        enabledFactory = nd.e_2.a(enabled);
        // Kind 0 makes ProviderSwitch.get build Rb.g_2; this switch reaches the graph only through
        // switchProvider.
        ProviderSwitch firstSwitch = new ProviderSwitch(this, 0);
        switchProvider = nd.c_2.b(new I0_2(firstSwitch, 0));
        applicationFactory = nd.e_2.a(application);
        contextFactory = new Fb.g_2(applicationFactory, 13);
        taskRunnerFactory = new Ga.h_2(9, taskRunner);
        vb.c_2 moduleOption = vb.b_2.d;
        moduleProvider = nd.c_2.b(new Aa.u_2(module, moduleOption, 5));
        // The fixed vb.b_2 options are read once into locals and reused. For example,
        // defaultOption goes to moduleFactory, secondaryPaymentsFactory, moduleBundle,
        // paymentProvider and many later objects.
        L0 defaultOption = vb.b_2.a;
        moduleFactory = new A0_2(moduleProvider, defaultOption, 7);
        vb.c_2 flowOption = vb.b_2.f;
        // dependencyFactory joins taskRunnerFactory, contextFactory, flowOption and moduleFactory,
        // and only bootstrapFactory consumes it.
        dependencyFactory = new f0_2(1, taskRunnerFactory, contextFactory, flowOption, moduleFactory);
        contextMapper = new M_2(contextFactory, 8);
        primaryFlowFactory = new vb.d_2(contextMapper, 0);
        paymentsFactory = new A9.f_2(contextFactory, primaryFlowFactory, flowOption, 5);
        // linkFactory feeds secondaryPaymentsFactory, linkBundle, stateBundle, configSource,
        // payHandler, refundFactory, sessionSource, tokenSource, optionsBundle, flowLinkFactory,
        // componentBundle, fetchProvider and eventProvider.
        linkFactory = new A0_2(moduleFactory, paymentsFactory, 2);
        secondaryPaymentsFactory = new A9.f_2(linkFactory, contextFactory, defaultOption, 2);
        // primaryFlowFactory and secondaryFlowFactory share contextMapper and differ only in their
        // trailing integer; combinedFlowFactory joins the two.
        secondaryFlowFactory = new vb.d_2(contextMapper, 1);
        combinedFlowFactory = new A0_2(primaryFlowFactory, secondaryFlowFactory, 6);
        labelFactory = nd.e_2.a(label);
        I0_2 labelSource = new I0_2(labelFactory, 16);
        v_2 linkBundle = new v_2(linkFactory, combinedFlowFactory, labelSource, 2);
        Aa.u_2 paymentsBundle = new Aa.u_2(secondaryPaymentsFactory, linkBundle, 2);
        // bootstrapFactory gathers switchProvider, stateProvider, dependencyFactory, the state
        // handle, the name and paymentsBundle, and only viewModelFactory uses it.
        bootstrapFactory = new H_2(switchProvider, stateProvider, dependencyFactory, stateHandleFactory, nameFactory,
                paymentsBundle, 3);
        executorFactory = nd.e_2.a(executor);
        secondarySharedProvider = nd.c_2.b(Screens.a);
        A9.f_2 moduleBundle = new A9.f_2(contextFactory, defaultOption, moduleProvider, 1);
        M_2 labelMapper = new M_2(labelFactory, 9);
        contextSource = new I0_2(contextFactory, 29);
        vb.c_2 syncOption = vb.b_2.e;
        vb.c_2 paymentOption = vb.b_2.c;
        // paymentProvider has to exist before appProvider and viewModelFactory, because both take
        // it as an input.
        paymentProvider = nd.c_2.b(new Nb.b_2(contextFactory, syncOption, moduleFactory, moduleBundle,
                paymentsFactory, paymentOption, labelMapper, defaultOption, contextSource, syncItemFactory));
        appProvider = nd.c_2.b(new Ca.d_2(syncItemFactory, stateProvider, executorFactory, secondarySharedProvider,
                paymentProvider, sharedProvider, 4));
        Z_2 viewModelFactory = new Z_2(syncItemFactory, nameFactory, enabledFactory, stateProvider, bootstrapFactory,
                sharedProvider, appProvider, paymentProvider, 1);
        // Only the nd.c_2.b-wrapped viewModelProvider is kept as a field; viewModelFactory itself
        // stays local.
        viewModelProvider = nd.c_2.b(new Ga.h_2(13, viewModelFactory));
        // The three path mappers share path and labelFactory and differ only in their trailing
        // integer, giving stateBundle three distinct inputs.
        M_2 firstPathMapper = new M_2(path, labelFactory, 4);
        M_2 secondPathMapper = new M_2(path, labelFactory, 5);
        M_2 thirdPathMapper = new M_2(path, labelFactory, 6);
        stateBundle = new Fb.b_2(firstPathMapper, secondPathMapper, thirdPathMapper, linkFactory, combinedFlowFactory);
        E_2 flowSource = new E_2(combinedFlowFactory);
        // flowSource is wrapped as an instance with nd.e_2.a rather than with nd.c_2.b.
        lazyFlowFactory = nd.e_2.a(new F_2(flowSource));
        flowFactory = new Z_2(contextFactory, primaryFlowFactory, taskRunnerFactory, defaultOption, flowOption,
                paymentsFactory, moduleFactory, moduleProvider, 0);
        // loaderOption is a local nd.c_2.b wrapper around vb.b_2.b, and only loaderSource uses it.
        nd.i_2 loaderOption = nd.c_2.b(vb.b_2.b);
        qb.v_2 loaderSource = new qb.v_2(flowFactory, combinedFlowFactory, loaderOption);
        loaderFactory = nd.e_2.a(new w_2(loaderSource));
        Na.j_2 procurementSource = new Na.j_2(contextFactory, flowFactory, combinedFlowFactory, contextSource);
        procurementFactory = nd.e_2.a(new qb.g_2(procurementSource));
        qb.v_2 configSource = new qb.v_2(linkFactory, flowFactory, combinedFlowFactory);
        nd.e_2 configFactory = nd.e_2.a(new J_2(configSource));
        // configBundle layers stateBundle with the lazy flow, loader, procurement and config
        // factories, and then feeds checkoutBundle.
        configBundle = new Fb.b_2(stateBundle, lazyFlowFactory, loaderFactory, procurementFactory, configFactory);
        A.f_2 optionPair = new A.f_2(13, moduleOption, flowOption);
        nd.e_2 optionFactory = nd.e_2.a(new A_2(optionPair));
        // A null count selects the shared nd.e_2.b; any other value, such as 3, is wrapped in a
        // new nd.e_2.
        nd.e_2 countFactory = count == null ? nd.e_2.b : new nd.e_2(count);
        checkoutBundle = new Fb.b_2(path, configBundle, optionFactory, countFactory, contextMapper, 4);
        contextProvider = nd.c_2.b(new I0_2(contextFactory, 1));
        // Kind 1 makes get build Rb.f_2; checkoutFactory and mapperProvider use this switch
        // without wrapping it.
        secondarySwitch = new ProviderSwitch(this, 1);
        checkoutFactory = new A9.f_2(contextProvider, switchProvider, secondarySwitch, 8);
        defaultProvider = new L0(28);
        fallbackSource = new I0_2(applicationFactory, 10);
        A9.f_2 fallbackPayments = new A9.f_2(moduleFactory, paymentsFactory, paymentOption, 0);
        payHandler = new H_2(linkFactory, fallbackSource, defaultOption, fallbackPayments, primaryFlowFactory,
                flowOption);
        refundFactory = new A9.f_2(linkFactory, primaryFlowFactory, flowOption, 6);
        // defaultProvider and emptyProvider are L0 objects that differ only in their integer
        // argument, and both go into the provider list.
        emptyProvider = new L0(26);
        M_2 sessionMapper = new M_2(labelFactory, 3);
        // sessionSource and tokenSource have the same shape: labelFactory, an M_2 mapper over
        // labelFactory, and linkFactory. Only the integers of the mapper and of the v_2 tell them
        // apart.
        sessionSource = new v_2(labelFactory, sessionMapper, linkFactory, 4);
        M_2 tokenMapper = new M_2(labelFactory, 2);
        tokenSource = new v_2(labelFactory, tokenMapper, linkFactory, 3);
        A9.f_2 optionsBundle = new A9.f_2(options, contextFactory, moduleProvider, linkFactory);
        Na.j_2 stateRepository = new Na.j_2(contextFactory, optionsBundle, paymentsFactory, moduleFactory);
        // stateFactory wraps stateRepository with nd.e_2.a and, paired with contextSource, becomes
        // stateSource.
        nd.e_2 stateFactory = nd.e_2.a(new xa.a_2(stateRepository));
        stateSource = new Ga.i_2(stateFactory, contextSource);
        A0_2 labelTaskFactory = new A0_2(labelFactory, taskRunnerFactory, 0);
        A0_2 flowLinkFactory = new A0_2(flowFactory, linkFactory, 1);
        Aa.u_2 mapperBundle = new Aa.u_2(labelTaskFactory, flowLinkFactory, 0);
        // mapperProvider and stateHandleMapper are built before gateFactory, which takes both
        // together with contextProvider.
        mapperProvider = nd.c_2.b(new f0_2(0, mapperBundle, secondarySwitch, labelFactory, contextProvider));
        stateHandleMapper = nd.c_2.b(new M_2(stateHandleFactory, 11));
        gateFactory = new A9.f_2(mapperProvider, contextProvider, stateHandleMapper, 7);
        M_2 labelSourceMapper = new M_2(labelFactory, 1);
        labelHolder = new Ga.h_2(12, labelSourceMapper);
        int setConstant = nd.j_2.c;
        // A capacity of 11 matches the eleven adds below, so the list never grows; the order of
        // the adds is the order handed to nd.j_2.
        List list = new ArrayList<>(11);
        List emptyList = Collections.EMPTY_LIST;
        list.add(checkoutBundle);
        list.add(checkoutFactory);
        list.add(defaultProvider);
        list.add(payHandler);
        list.add(refundFactory);
        list.add(emptyProvider);
        list.add(sessionSource);
        list.add(tokenSource);
        list.add(stateSource);
        list.add(gateFactory);
        list.add(labelHolder);
        // providerSet pairs the eleven-entry list with the raw empty list and is reached only
        // through setHolder and then componentBundle.
        nd.j_2 providerSet = new nd.j_2(list, emptyList);
        Ga.h_2 setHolder = new Ga.h_2(10, providerSet);
        A0_2 contextDefaults = new A0_2(contextFactory, defaultOption, 5);
        M_2 contextDefaultsMapper = new M_2(contextDefaults, 0);
        // componentBundle joins setHolder with the state handle, linkFactory, defaultOption,
        // moduleProvider and a mapper over contextDefaults.
        H_2 componentBundle = new H_2(setHolder, stateHandleFactory, linkFactory, defaultOption, moduleProvider,
                contextDefaultsMapper);
        // componentMapper reads componentProvider, which needs componentBundle and sharedProvider,
        // so these assignments must stay in this order.
        componentProvider = nd.c_2.b(new Aa.u_2(componentBundle, sharedProvider, 7));
        componentMapper = nd.c_2.b(new M_2(componentProvider, 10));
        // moduleCache and moduleSource both come from the module argument, moduleCache by way of
        // moduleProvider, and both feed fetchProvider.
        moduleCache = nd.c_2.b(new A0_2(moduleProvider, defaultOption, 3));
        nd.i_2 moduleSource = nd.c_2.b(new L0(18, module));
        // fetchProvider reuses the application, the task runner, both flow factories, flowFactory,
        // the module nodes, defaultOption and linkFactory built above.
        fetchProvider = nd.c_2.b(new y_2(applicationFactory, taskRunnerFactory, primaryFlowFactory,
                secondaryFlowFactory, flowFactory, moduleCache, defaultOption, moduleSource, linkFactory));
        // eventProvider is the last node and draws on the module, payment and link factories
        // together with defaultOption and paymentOption.
        eventProvider = nd.c_2.b(new Ca.d_2(moduleFactory, paymentsFactory, linkFactory, defaultOption,
                moduleProvider, paymentOption, 0));
    }
}
