package androidx.databinding;

/**
 * The component interface that the data-binding compiler writes into every app that uses data
 * binding; databinding-runtime refers to it but does not ship it. This app binds through no
 * component adapters, so it declares none.
 */
public interface DataBindingComponent {
}
