package app.dogo.com.dogo_android.login_v2

/**
 * The click target of the log-in layouts' privacy and terms links, under the name the bindings
 * use.
 */
interface LoginViewModel2 : LoginActionListener
