/*
 * Groups seven string constants under the nested Keys interface, which is reachable only inside
 * this package because the enclosing interface is package-private. Each value comes from
 * illIIl.li1llI1ll when Keys is initialized, so it is computed at run time rather than inlined by
 * the compiler.
 */
package unnamed;

interface ConstantGroup {
    interface Keys {
        String constantA = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
        String constantB = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
        String constantC = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
        String constantD = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
        String constantE = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
        String constantF = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
        String constantG = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
    }
}
