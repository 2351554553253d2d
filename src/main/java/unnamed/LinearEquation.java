/*
 * Represents one row of a linear constraint system, pivot = constant + the sum of coefficient
 * times variable, with the terms stored in a LinkedVariables list. The builder methods add
 * equality, inequality and error-variable terms. findPivotCandidate picks a variable, makePivot
 * solves the row for it, and substituteVariable and addRow fold resolved variables or other rows
 * into this one. When the terms run out, emptied is set here and rowEmptied is set on the
 * EquationSystem.
 */
package unnamed;

import java.util.ArrayList;

public class LinearEquation {

    /**
     * The variable this row is solved for, or null while the row has none. When it is replaced,
     * its rowIndex is reset to -1.
     */
    public Variable pivot  = null;
    /**
     * The constant on the right-hand side. The builders set it to the absolute value of their
     * offset argument.
     */
    public float constant = 0.0f;
    public final ArrayList pending = new ArrayList<>();
    public final LinkedVariables variables;
    /**
     * Set when substitution leaves the row with no terms; the system's rowEmptied flag is set at
     * the same moment.
     */
    public boolean emptied = false;

    public LinearEquation(VariableCache cache) {
        this.variables = new LinkedVariables(this, cache);
    }

    /**
     * Adds two fresh error variables from the system, one with coefficient +1 and one with -1, so
     * the row gains one positive and one negative slack term.
     */
    public final void addBoundary(EquationSystem ch, int mode) {
        Variable variable = ch.newErrorVariable(mode);
        variables.put(variable, 1.0f);
        variables.put(ch.newErrorVariable(mode), -1.0f);
    }

    /**
     * Builds right + center - left with the constant set to the absolute gap, and a negative gap
     * flips every sign. For example, gap -5 gives constant 5 with left +1, center -1 and right -1.
     * A zero gap leaves the constant unchanged.
     */
    public final void addEquality(Variable left, Variable center, Variable right, int gap) {
        boolean reverse = false;
        if (gap != 0) {
            if (gap < 0) {
                gap = gap * -1;
                reverse = true;
            }
            constant = gap;
        }
        if (!reverse) {
            variables.put(left, -1.0f);
            variables.put(center, 1.0f);
            variables.put(right, 1.0f);
        } else {
            variables.put(left, 1.0f);
            variables.put(center, -1.0f);
            variables.put(right, -1.0f);
        }
    }

    /**
     * Works like addEquality except that right gets the opposite sign, giving center - left -
     * right with the absolute mode as the constant. A negative mode flips all three signs.
     */
    public final void addInequality(Variable left, Variable center, Variable right, int mode) {
        boolean reverse = false;
        if (mode != 0) {
            if (mode < 0) {
                mode = mode * -1;
                reverse = true;
            }
            constant = mode;
        }
        if (!reverse) {
            variables.put(left, -1.0f);
            variables.put(center, 1.0f);
            variables.put(right, -1.0f);
        } else {
            variables.put(left, 1.0f);
            variables.put(center, -1.0f);
            variables.put(right, 1.0f);
        }
    }

    public Variable pickPivotCandidate(boolean[] avoid) {
        return findPivotCandidate(avoid, null);
    }

    public boolean isEmpty() {
        // True only for a row with no pivot, a zero constant and no terms.
        return pivot == null && constant == 0.0f && variables.size() == 0;
    }

    /**
     * Returns the variable with the most negative coefficient among variables of kind 3 or 4.
     * Variables flagged in avoid by their index are skipped, as is exclude. If no eligible
     * coefficient is negative, it returns null, and on a tie the first one found wins. For
     * example, eligible coefficients -1 and -3 pick the -3 variable.
     */
    public final Variable findPivotCandidate(boolean[] avoid, Variable exclude) {
        float lwv = 0.0f;
        Variable lWinner = null;
        int currentSize = variables.size();
        for (int i = 0; i < currentSize; i++) {
            Variable variable;
            float v = variables.valueAt(i);
            if (v < 0) {
                variable = variables.variableAt(i);
                if ((avoid == null || !avoid[variable.index])
                        && variable != exclude
                        && (variable.kind == 3
                        || variable.kind == 4)) {
                    if (v < lwv) {
                        lwv = v;
                        lWinner = variable;
                    }
                }
            }
        }
        return lWinner;
    }

    /**
     * Solves the row for in_variable. Any old pivot first goes back into the terms, then the
     * variable's coefficient c is removed and the constant and every term are divided by -c. For
     * example, 0 = 4 + 2x - y solved for x gives x = -2 + 0.5y.
     */
    public final void makePivot(Variable in_variable) {
        if (pivot != null) {
            // Moving the old pivot to the right turns pivot = rest into 0 = rest - pivot.
            variables.put(this.pivot, -1.0f);
            this.pivot.rowIndex = -1;
            pivot = null;
        }
        float v = variables.remove(in_variable, true) * -1.0f;
        pivot = in_variable;
        // A removed coefficient of -1 needs no division, so the method returns early.
        if (v == 1.0f) {
            return;
        }
        constant = constant / v;
        int size = variables.head;
        int counter = 0;
        // Walks the linked storage from head through next, stopping after count entries, so each
        // stored value is divided exactly once.
        while (size != -1 && counter < this.variables.count) {
            variables.values[size] /= v;
            size = variables.next[size];
            counter++;
        }
    }

    /**
     * Acts only on a resolved variable. Its coefficient times its resolved value is added to the
     * constant and the term is dropped. For example, 3x with x resolved to 2 adds 6.
     */
    public final void substituteVariable(EquationSystem ch, Variable in_variable, boolean is_self) {
        if (in_variable.resolved) {
            float v = variables.get(in_variable);
            constant += (v * in_variable.resolvedValue);
            variables.remove(in_variable, is_self);
            if (is_self) {
                // When is_self is true, the variable also drops its link to this row through
                // detachRow.
                in_variable.detachRow(this);
            }
            if (variables.size() == 0) {
                emptied = true;
                ch.rowEmptied = true;
            }
        }
    }

    /**
     * Replaces liner's pivot in this row with liner's definition of it. The pivot's coefficient a
     * is removed here, and each of liner's terms and its constant is added scaled by a. For
     * example, with a = 2 and liner x = 1 + y, the row gains 2y and 2.
     */
    public void addRow(EquationSystem ch, LinearEquation liner, boolean is_self) {
        float va = this.variables.get(liner.pivot);
        this.variables.remove(liner.pivot, is_self);
        int count = liner.variables.size();
        int i = 0;
        while (i < count) {
            Variable variable = liner.variables.variableAt(i);
            this.variables.add(variable, liner.variables.get(variable) * va, is_self);
            i++;
        }
        constant += (liner.constant * va);
        if (is_self) {
            liner.pivot.detachRow(this);
        }
        // Unlike substituteVariable, this flags emptiness only when this row already has a pivot.
        if (pivot != null
                && variables.size() == 0) {
            emptied = true;
            ch.rowEmptied = true;
        }
    }

    @Override
    public String toString() {
        String printed = "";
        // Prints the row as pivot = constant + terms, and writes 0 when there is no pivot.
        printed = pivot == null ? printed + "0" : printed + "" + pivot;
        printed = printed + " = ";
        boolean rejected = false;
        if (constant != 0) {
            printed = printed + constant;
            rejected = true;
        }
        int i = 0;
        int count = variables.size();
        while (i < count) {
            Variable name = variables.variableAt(i);
            if (name != null) {
                float constant = variables.valueAt(i);
                if (constant != 0) {
                    String text = name.toString();
                    // The first printed item gets a bare "- " before a negative value and no sign
                    // otherwise. Later terms get " + " or " - ", and a coefficient of magnitude 1
                    // is left out. For example, terms -1 a and 2 b with no constant print "0 = - a
                    // + 2.0 b".
                    if (!rejected) {
                        if (constant < 0) {
                            printed = printed + "- ";
                            constant = constant * -1;
                        }
                    } else {
                        if (constant > 0) {
                            printed = printed + " + ";
                        } else {
                            printed = printed + " - ";
                            constant = constant * -1;
                        }
                    }
                    if (constant == 1) {
                        printed = printed + text;
                    } else {
                        printed = printed + constant + " " + text;
                    }
                    rejected = true;
                }
            }
            i = i + 1;
        }
        // With no constant and no nonzero term, the right side is written as 0.0.
        if (!rejected) {
            printed = printed + "0.0";
        }
        return printed;
    }
}
