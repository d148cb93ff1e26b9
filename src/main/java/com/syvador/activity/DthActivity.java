package com.syvador.activity;

/**
 * The recharge screen of a DTH provider: the operators list of the DTH type and a DTH transaction's
 * repeat open it.
 */
public class DthActivity extends PrepaidActivity {
}
