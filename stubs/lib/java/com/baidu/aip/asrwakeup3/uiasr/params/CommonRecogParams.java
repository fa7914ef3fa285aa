/* Stand-in for the speech vendor demo's recognition parameter set (Baidu ASR): only named here. */
package com.baidu.aip.asrwakeup3.uiasr.params;

public class CommonRecogParams {
}
