/* Stand-in for the Nativo ad SDK (an ad service, not rebuilt here): only a field type. */
package net.nativo.sdk;

public class NativoAdData {
}
